/*
 * Property model with type parameters D and E, usable as a Function3.
 */
package reflect.model

import functions.Function3

public interface ReflectProperty2<D, E, out V> : ReflectProperty<V>, Function3<D, E, V> {
    public fun invoke()
}
