/*
 * Turns a nullable input into a nullable output, possibly throwing IOException.
 */
package net.synovel

import java.io.IOException

interface Converter<In : Any?, Out : Any?> {

    @Throws(IOException::class)
    fun convert(value: In?): Out?
}
