/*
 * Lists the four visibility levels a callable can report.
 */
package reflect.model

public enum class ReflectVisibility {
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE,
    ;

}
