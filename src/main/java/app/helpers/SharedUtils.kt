/*
 * Gathers static helpers callable from Java through @JvmStatic. The object also acts as a
 * ParsingErrorLogger that forwards every error to DefaultErrorLogger. applyVisibility and
 * visibilityName share one numbering of view states, 1 to 4, so a state logged by name matches the
 * change applied. Most remaining helpers build strings with StringBuilder, either into a fresh
 * builder or by appending to one the caller owns. Several others forward to library calls while
 * ignoring some of their parameters.
 */
package app.helpers

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.parser.JSONLexerBase
import com.bytedance.sdk.component.adexpress.dynamic.mff.Vdc
import com.mbridge.msdk.c.g_2
import com.mbridge.msdk.c.h_2
import com.mbridge.msdk.foundation.controller.c_2
import com.mbridge.msdk.foundation.tools.ad
import com.mbridge.msdk.foundation.tools.ai
import com.yandex.div.internal.Assert
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.ParsingErrorLogger
import enums.EnumOrdinals
import functions.Function2
import kotlin.collections.r_2
import org.json.JSONObject
import org.xml.sax.Attributes
import app.svg.AttributeKeys

object SharedUtils : ParsingErrorLogger {

    @JvmStatic
    fun _values(): IntArray {
        return EnumOrdinals.valuesOf(8)
    }

    @JvmStatic
    fun getStringToColorConverter(value: String, valueName: String?, json: JSONObject, jsonName: String?, environment: ParsingEnvironment, environmentName: String?): (String) -> Int? {
        return STRING_TO_COLOR_INT
    }

    @JvmStatic
    fun getEnvironmentLogger(environment: ParsingEnvironment, environmentName: String?, json: JSONObject, jsonName: String?): ParsingErrorLogger {
        return environment.getLogger()
    }

    override fun logError(e: Exception) {
        DefaultErrorLogger.logError(e)
    }

    override fun logTemplateError(e: Exception, templateId: String) {
        // Passes this object along as the logger for the template error.
        DefaultErrorLogger.logTemplateError(this, e, templateId)
    }

    // States are 1-based: 1 removes the view from its parent, 2..4 set VISIBLE, GONE, INVISIBLE.
    @JvmStatic
    fun applyVisibility(state: Int, view: View) {
        // State 0 throws, and any value outside 0 to 4 matches no branch and leaves the view
        // untouched.
        when (state) {
            0 -> throw NullPointerException()

            2 -> {
                // Each message string is built only when verbose fragment logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
                }
                view.visibility = View.VISIBLE
            }

            3 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
                }
                view.visibility = View.GONE
            }

            4 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
                }
                view.visibility = View.INVISIBLE
            }

            1 -> {
                // A view whose parent is null or not a ViewGroup is left in place without any log.
                val parent = view.parent
                val container = if (parent is ViewGroup) parent else null
                if (container != null) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $container")
                    }
                    container.removeView(view)
                }
            }
        }
    }

    @JvmStatic
    fun getAttributeOrdinal(attributes: Attributes, index: Int): Int {
        return AttributeKeys.NAME.fromLocalName(attributes.getLocalName(index)).ordinal
    }

    @JvmStatic
    fun visibilityName(state: Int): String {
        when (state) {
            1 -> return "REMOVED"
            2 -> return "VISIBLE"
            3 -> return "GONE"
            4 -> return "INVISIBLE"
            else -> return "null"
        }
    }

    @JvmStatic
    fun charAtOffset(first: Int, second: Int, third: Int, lexer: JSONLexerBase?): Char {
        return lexer!!.charAt(first + second + third)
    }

    @JvmStatic
    fun matchesConfigValue(vdc: Vdc, value: String?): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null value matches a null config
        // string.
        return TextUtils.equals(vdc.pH().Xx(), value)
    }

    @JvmStatic
    fun resolveSettings(settingsSource: h_2): g_2 {
        return settingsSource.b(c_2.m().k())
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return ai.a(c_2.m().c(), dp)
    }

    @JvmStatic
    fun firstOf(list: List<*>, listName: String?, function: Function2<*, *>, functionName: String?, source: List<*>, message: String?): Any {
        return r_2.K0(source) ?: throw NullPointerException(message)
    }

    @JvmStatic
    fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    @JvmStatic
    fun concatInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatMixed(prefix: String, first: Int, middle: String, second: Int, suffix: String): String {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatChar(prefix: String, value: String, suffix: Char): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatStrings(prefix: String, first: String, second: String, third: String): String {
        return StringBuilder(prefix).append(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun concatBuilder(prefix: String, builder: StringBuilder): String {
        return StringBuilder(prefix).append(builder as Any).toString()
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, value: String, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendStrings(builder: StringBuilder, value: String, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendListAndChar(builder: StringBuilder, list: List<*>, suffix: Char): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun throwNullError(value: Any?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun logWithTag(prefix: String, value: Int, tag: String?) {
        ad.a(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun failWithMessage(prefix: String, value: Long, suffix: String) {
        Assert.fail(StringBuilder(prefix).append(value).append(suffix).toString())
    }

    @JvmStatic
    fun logErrorWithTag(error: Throwable, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        ad.a(tag, builder.toString())
    }
}
