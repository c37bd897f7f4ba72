/*
 * Extends the callable model with function-only modifier flags and links it to FunctionBase.
 */
package reflect.model

import core.FunctionBase

public interface ReflectFunction<out R> : ReflectCallable<R>, FunctionBase<R> {
    public val isExternal: Boolean
    public val isInfix: Boolean
    public val isInline: Boolean
    public val isOperator: Boolean
    public override val isSuspend: Boolean
}
