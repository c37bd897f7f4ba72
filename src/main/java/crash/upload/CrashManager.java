/*
 * Builds the crash capture components once per process and exposes them as fields of one shared
 * instance. initInstance must run first, and getInstance returns null until it has. The
 * constructor gets the strategy, preference and database singletons first. It then passes the same
 * application context, environment and crash log into the reporter, native handler and ANR
 * monitor, so all of them share that state.
 */
package crash.upload;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

/**
 * 捕获App 异常
 */
public final class CrashManager {

    public static CrashManager instance;
    public final CrashLog crashStore;
    public final NativeCrashHandler nativeHandler;
    public final AnrMonitor anrMonitor;
    public static int moduleVersion;
    public final Context appContext;
    public final CrashReporter reporter;

    public CrashManager(Context context, TaskExecutor crashCallback) {
        moduleVersion = 1004;
        //1.获取全局的Application
        this.appContext = FileUtils.getApplicationContext(context);
        StrategyManager strategyManager = StrategyManager.getInstance();
        //2.创建配置信息类
        PreferenceStore sharedPreferenceManager = PreferenceStore.getInstance();
        //3.初始化数据库
        CrashDatabase.getInstance();
        //4.处理CrashManager自身需要的数据
        crashStore = new CrashLog(appContext, sharedPreferenceManager, strategyManager);
        //5.加载application的应用信息
        CrashEnvironment environment = CrashEnvironment.getInstance(appContext);
        //6.创建上报
        reporter = new CrashReporter(appContext, environment, strategyManager, crashStore);
        //7.NDK的crash处理
        NativeCrashHandler handler;
        // NativeCrashHandler.j is shared and created under the class lock, so a second
        // CrashManager reuses the first handler together with its original callback.
        synchronized (NativeCrashHandler.class) {
            if (NativeCrashHandler.j == null) {
                NativeCrashHandler.j = new NativeCrashHandler(appContext, environment, crashStore, crashCallback);
            }
            handler = NativeCrashHandler.j;
        }
        nativeHandler = handler;
        //8.处理NDK底层的Crash
        environment.nativeHandler = nativeHandler;
        // 9.创建ANR监听
        if (AnrMonitor.instance == null) {
            // An existing monitor is reused, so its context, environment and callback stay those
            // given at the first construction.
            AnrMonitor.instance = new AnrMonitor(appContext, environment, crashCallback, crashStore);
        }
        anrMonitor = AnrMonitor.instance;
    }

    public static synchronized CrashManager initInstance(Context context) {
        if (instance == null) {
            instance = new CrashManager(context, TaskExecutor.getInstance());
        }
        return instance;
    }

    public static synchronized CrashManager getInstance() {
        return instance;
    }
}
