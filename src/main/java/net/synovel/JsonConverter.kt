/*
 * Decodes an HTTP response body as JSON into the type described by kType, using one lenient JSON
 * configuration shared by every instance.
 */
package net.synovel

import reflect.model.ReflectType
import gc.JsonFormat
import java.io.IOException
import crash.upload.createJson
import crash.upload.serializerFor
import okhttp3.ResponseBody

class JsonConverter<E : Any?>(
    private val kType: ReflectType
) : Converter<ResponseBody?, E?> {

    companion object {
        /**
         * Unknown keys are ignored here instead of failing the decode.
         */
        private val json: JsonFormat = createJson {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
        }
    }

    @Throws(IOException::class)
    override fun convert(body: ResponseBody?): E? {
        // A null body yields null; use closes the body after reading, even when decoding throws.
        return body?.use {
            it.string()?.let { str ->
                @Suppress("UNCHECKED_CAST")
                json.decode(serializerFor(JsonFormat.defaultFormat.module, kType), str) as E
            }
        }
    }
}
