/*
 * Describes a callable element. It can be invoked with positional arguments or a parameter-keyed
 * map, and reports its modifiers, name, parameters, return type and visibility.
 */
package reflect.model

public interface ReflectCallable<out R> : AnnotatedElement {
    public fun call(vararg args: Any?): R
    public fun callBy(args: Map<ReflectParameter, Any?>): R
    public val isAbstract: Boolean
    public val isFinal: Boolean
    public val isOpen: Boolean
    public val isSuspend: Boolean
    public val name: String
    public val parameters: List<ReflectParameter>
    public val returnType: ReflectType
    public val typeParameters: List<Any>
    public val visibility: ReflectVisibility
}
