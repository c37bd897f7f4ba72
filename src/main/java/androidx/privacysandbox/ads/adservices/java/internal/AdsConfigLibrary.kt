/*
 * Groups unrelated helpers in one singleton object. They cover a run-once start-up of session,
 * activity, display and visibility tracking, a bridge from a coroutine Deferred to a
 * ListenableFuture, and a layout step that pins a child's edges to its container. The rest is
 * Lab/XYZ colour math on constant tables, a file cache that stores nothing, a concurrent-map
 * factory and filtered logging. initialize fills uiModeManager, DisplayInfo's fields and
 * AppContextHolder's context, so those stay unset until it has run.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import app.patch.ColorConversions
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.ads.mediation.applovin.NamedSymbol
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.internal.ObjectConstructor

import d9.TextFormat

import j8.InitGuard

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.pow

import kotlinx.coroutines.ArgChecks
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

import l8.SessionHandler

import lc.InstanceSource

import m8.ActivityTracker
import m8.AppContextHolder
import m8.SessionManager
import m8.VisibilityObserver

import app.crash.EquationSystem

import p8.DisplayInfo
import p8.HdmiPlugReceiver

import r.Widget
import r.rawbitmap1D

import u2.Signature

import app.pipeline.CacheWriter

import y2.FileCache

object AdsConfig : ObjectConstructor<Any>, InstanceSource, FileCache {
    var initState = 2
    var uiModeManager: UiModeManager? = null


    /**
     * Its initialized flag limits initialize to doing its work once; later calls skip straight
     * past the body.
     */
    val initGuard = InitGuard()

    val conditionFalse = NamedSymbol("CONDITION_FALSE", 3)

    val states = BooleanArray(3)

    val chromaticAdaptationForward: Array<FloatArray> =
        arrayOf<FloatArray>(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

    val chromaticAdaptationInverse: Array<FloatArray> =
        arrayOf<FloatArray>(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

    /**
     * Y is scaled to 100; labLightnessToColor multiplies its normalised x, y and z by these three
     * values.
     */
    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    val rgbToXyz: Array<FloatArray> =
        arrayOf<FloatArray>(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

    /**
     * The application context, not the one passed in, is used throughout, so receivers and
     * lifecycle callbacks are not tied to one Activity.
     */
    fun initialize(context: Context) {
        val guard = initGuard
        val applicationContext = context.applicationContext
        ArgChecks.checkNotNull(applicationContext, "Application Context cannot be null")

        if (!guard.initialized) {
            // The flag is set before any of the work, so a repeat call, even one after a throw
            // partway through, won't run the set-up again.
            guard.initialized = true

            val support = SessionManager.getInstance()
            val checks = ArgChecks(0)
            // Handler() with no looper argument binds to the calling thread's looper and throws on
            // a thread without one, so initialize has to be called from a looper thread such as
            // the main thread.
            val handler = Handler()
            support.handler = SessionHandler(handler, applicationContext, checks, support)

            // Activity observer.
            val instance = ActivityTracker.instance
            // Lifecycle callbacks can only be registered on an Application; with any other context
            // the tracker is left unregistered.
            if (applicationContext is Application) {
                applicationContext.registerActivityLifecycleCallbacks(instance)
            }

            uiModeManager = applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?

            DisplayInfo.density = applicationContext.resources.displayMetrics.density
            DisplayInfo.windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?

            val intentFilter = IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)
            // From here on, HDMI audio plug broadcasts reach HdmiPlugReceiver, and nothing in this
            // object unregisters it.
            applicationContext.registerReceiver(HdmiPlugReceiver(), intentFilter)

            AppContextHolder.instance.context = applicationContext.applicationContext

            val observer = VisibilityObserver.instance
            // started is a separate guard from initGuard, so an observer that was already started
            // is not registered a second time.
            if (!observer.started) {
                val listener = observer.tracker

                if (applicationContext is Application) {
                    applicationContext.registerActivityLifecycleCallbacks(listener)
                }

                listener.callback = observer
                listener.registered = true

                // The current state is computed and pushed through onStateChanged at once, so the
                // observer starts with the real visibility instead of waiting for the next
                // activity event; lastState then records that state.
                val currentVisibility = listener.computeState()
                listener.state = currentVisibility
                listener.onStateChanged(currentVisibility)

                observer.lastState = currentVisibility
                observer.started = true
            }
        }
    }

    /**
     * Converts a [Deferred] into a [ListenableFuture].
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture { completer ->
            invokeOnCompletion {
                // A non-null cause means the Deferred failed or was cancelled. Cancellation
                // becomes a cancelled future rather than an exceptional one, so listeners see
                // isCancelled true.
                if (it != null) {
                    if (it is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(it)
                    }
                } else {
                    // Reached only after successful completion, where getCompleted returns the
                    // value without suspending.
                    completer.set(getCompleted())
                }
            }

            "Deferred.asListenableFuture"
        }

    /**
     * Acts on an axis only when the child's behaviour there is 4 and the container's is not 2. It
     * then fixes the child's edges to the container's, less the margins, and gives the solver
     * matching equalities. For example, width 300 with margins 10 and 20 gives left 10, right 280,
     * x 10 and width 270.
     */
    fun resolveHorizontalMatch(container: rawbitmap1D, solver: EquationSystem, widget: Widget) {
        // Both axes are reset to -1 first, so an axis that is not handled keeps -1 instead of an
        // earlier result, while a handled axis gets 2.
        widget.horizontalResolution = -1
        widget.verticalResolution = -1

        val containerHorizontal: Int = container.dimensionBehaviors[0]
        val childHorizontal: Int = widget.dimensionBehaviors[0]

        if (containerHorizontal != 2 && childHorizontal == 4) {
            val left = widget.left.margin
            val right = container.currentWidth() - widget.right.margin

            widget.left.variable = solver.variableFor(widget.left)
            widget.right.variable = solver.variableFor(widget.right)

            solver.addEquality(widget.left.variable, left)
            solver.addEquality(widget.right.variable, right)

            widget.horizontalResolution = 2
            widget.x = left
            widget.width = right - left

            val resolvedWidth = widget.width

            // The width is raised to minWidth when the margins leave less room; for example, 270
            // with minWidth 300 becomes 300 and x stays 10.
            if (resolvedWidth < widget.minWidth) {
                widget.width = widget.minWidth
            }
        }

        val containerVertical: Int = container.dimensionBehaviors[1]
        val childVertical: Int = widget.dimensionBehaviors[1]

        if (containerVertical != 2 && childVertical == 4) {
            val top = widget.top.margin
            val bottom = container.currentHeight() - widget.bottom.margin

            widget.top.variable = solver.variableFor(widget.top)
            widget.bottom.variable = solver.variableFor(widget.bottom)

            solver.addEquality(widget.top.variable, top)
            solver.addEquality(widget.bottom.variable, bottom)

            // Visibility 8 is the gone state.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                // The baseline is tied to top plus baselineDistance; for example, top 8 with
                // distance 12 puts it at 20.
                widget.baseline.variable = solver.variableFor(widget.baseline)
                solver.addEquality(widget.baseline.variable, top + widget.baselineDistance)
            }

            widget.verticalResolution = 2

            widget.y = top
            widget.height = bottom - top

            val resolvedHeight = widget.height

            if (resolvedHeight < widget.minHeight) {
                widget.height = widget.minHeight
            }
        }
    }

    /**
     * True only when every bit of flag is set in flags: 0b0110 with flag 0b0010 gives true, and
     * with 0b1010 gives false. A flag of 0 always gives true.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean = (flags and flag) == flag

    fun requireKey(bundle: Bundle, key: String) {
        // When the key is absent, require throws IllegalArgumentException with a message naming
        // the key.
        require(bundle.containsKey(key)) { "Bundle must contain $key" }
    }

    val midGrayLuminance: Float
        get() {
            // Inverts the Lab lightness formula at L* 50: (50+16)/116 is about 0.569, and its cube
            // is about 0.184, so the result is about 18.42 on a 0–100 Y scale.
            val grayLab: Double = (50f + 16.0) / 116.0
            val grayY: Float = grayLab.pow(3.0).toFloat()

            return grayY * 100f
        }

    fun labLightnessToColor(lightness: Float): Int {
        // Lightness below 1 is clamped to opaque black, and lightness above 99 to -1, whose bits
        // 0xFFFFFFFF are opaque white.
        if (lightness < 1f)
            return 0xFF000000.toInt()
        if (lightness > 99f)
            return -0x1

        val fy: Float = (lightness + 16f) / 116f
        // Above 8 the cube form is used, below it the linear one; for example, lightness 50 gives
        // fy about 0.569 and y about 0.184.
        val y: Float = if (lightness > 8f) (fy * fy * fy) else (lightness / 903.2963f)

        val fxz: Float = fy * fy * fy
        val cubeX: Boolean = fxz > 0.008856452f
        val x: Float = if (cubeX) fxz else ((fy * 116f - 16f) / 903.2963f)
        val z: Float = if (cubeX) fxz else ((fy * 116f - 16f) / 903.2963f)

        return ColorConversions.fromXyz(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2])
    }

    fun colorToLuminance(color: Int): Float {
        var y: Float = (color / 255f)
        // Applies the sRGB inverse transfer curve: values up to 0.04045 are divided by 12.92, and
        // others are offset and raised to 2.4. For example, an input of 128 gives 128/255, about
        // 0.502, which becomes about 0.216 and is returned as about 21.6.
        y = if (y <= 0.04045f) y / 12.92f else ((y + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())
            .toFloat()

        return y * 100f
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    /**
     * Every lookup misses, and put drops the writer, so nothing is ever stored or found through
     * this cache.
     */
    override fun get(key: Signature): File? {
        return null
    }

    override fun put(key: Signature, writer: CacheWriter) {
    }

    fun logWarning(obj: Any, message: String, vararg args: Any?) {
        // These messages pass the filter in logMessage and show at warning level.
        logMessage(Log.WARN, obj, null, message, *args)
    }

    fun logMessage(
        priority: Int,
        obj: Any,
        throwable: Throwable?,
        message: String,
        vararg args: Any?
    ) {
        // Only warnings and above are written.
        if (priority < Log.WARN) {
            return
        }

        // A Class argument names itself in the tag, and any other object names its runtime class;
        // for example, a String gives the tag FileDownloader.String.
        val klass: Class<*> = obj as? Class<*> ?: obj.javaClass
        val tag: String = "FileDownloader.${klass.simpleName}"

        Log.println(
            priority,
            tag,
            TextFormat.format(message, *args)
        )

        // Besides the Log line, the stack trace goes to standard error through printStackTrace.
        throwable?.printStackTrace()
    }


}
