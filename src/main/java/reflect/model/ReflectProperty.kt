/*
 * Adds const and lateinit flags to callables and nests a getter type.
 */
package reflect.model

public interface ReflectProperty<out V> : ReflectCallable<V> {
    public val isConst: Boolean
    public val isLateinit: Boolean

    public interface PropertyGetter<out V> : ReflectFunction<V>
}
