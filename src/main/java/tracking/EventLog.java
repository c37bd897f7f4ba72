package tracking;

import android.util.Log;

public final class EventLog
{
    private static final String TAG = "EventLog";

    public static void log(String event)
    {
        Log.i(TAG, event);
    }

    public static void log(String event, String value)
    {
        Log.i(TAG, event + ": " + value);
    }

    public static String describe(Throwable throwable)
    {
        return Log.getStackTraceString(throwable);
    }
}
