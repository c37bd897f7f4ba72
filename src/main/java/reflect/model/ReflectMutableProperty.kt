/*
 * Combines the one-receiver property model with the general property model.
 */
package reflect.model

public interface ReflectMutableProperty<T, V> : ReflectProperty1<T, V>, ReflectProperty<V>
