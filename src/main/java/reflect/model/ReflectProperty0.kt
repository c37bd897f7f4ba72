/*
 * Property model read with no receiver, through get() or as a Function1.
 */
package reflect.model

import functions.Function1

public interface ReflectProperty0<out V> : ReflectProperty<V>, Function1<V> {
    public fun getGetter()
    public fun get(): V
}
