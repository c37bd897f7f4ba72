/*
 * Property model read from one receiver of type T. It offers a typed getter, delegate lookup and
 * Function2 invocation.
 */
package reflect.model

import functions.Function2

public interface ReflectProperty1<T, out V> : ReflectProperty<V>, Function2<T, V> {
    public val getter: Getter1<T, V>
    public fun getDelegate(receiver: T): Any?
    public fun get(receiver: T): V
    public interface Getter1<T, out V> : ReflectProperty.PropertyGetter<V>,
        Function2<T, V>
}
