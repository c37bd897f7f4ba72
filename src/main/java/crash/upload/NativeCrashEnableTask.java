/*
 * Calls b(21, "true") on the handler returned by NativeCrashHandler.g().
 */
package crash.upload;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

public final class NativeCrashEnableTask implements Runnable {
    @Override
    public final void run() {
        NativeCrashHandler.g().b(21, "true");
    }
}
