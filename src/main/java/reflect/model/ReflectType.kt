/*
 * Describes a type by its arguments, optional classifier declaration and nullability flag.
 */
package reflect.model

public interface ReflectType : AnnotatedElement {
    public val arguments: List<ReflectTypeArgument>
    public val classifier: Declaration?
    public val isMarkedNullable: Boolean
}
