/*
 * Passes events, with or without one value, to the Analysis sender, and turns a throwable into its
 * stack trace text.
 */
package tracking;

import android.util.Log;

import com.telmevia.coloringbook.events.Analysis;

public final class EventLog
{
    public static void log(String event)
    {
        Analysis.get().send(event);
    }

    public static void log(String event, String value)
    {
        Analysis.get().send(event, value);
    }

    public static String describe(Throwable throwable)
    {
        return Log.getStackTraceString(throwable);
    }
}
