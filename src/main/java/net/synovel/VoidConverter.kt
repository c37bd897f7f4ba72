/*
 * Discards a response body by closing it, and always returns null.
 */
package net.synovel

import okhttp3.ResponseBody

class VoidConverter : Converter<ResponseBody?, Void?> {

    override fun convert(value: ResponseBody?): Void? {
        value?.close()
        return null
    }
}
