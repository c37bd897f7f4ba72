/*
 * Turns a native crash into a populated CrashDetailBean by combining the call's arguments, values
 * read from the CrashEnvironment held in crashState, device figures, and text rebuilt from record
 * files in a native record directory. buildCrashDetail casts context to Context and crashState to
 * CrashEnvironment, so it needs an instance made by the four-argument constructor. It reads a
 * register dump and a library mapping dump, and the header line of each must start with recordDir
 * to count. Those dumps are formatted into one text block, and the path of a backup record file is
 * kept if that file exists.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.f0_2;

import crashinfo.CrashEnvironment;
import crashinfo.CrashUtils;
import crashinfo.CrashLog;
import crashinfo.CrashManager;
import crashinfo.DeviceInfo;
import crashinfo.FileUtils;
import crashinfo.ThreadInfo;

public final class NativeCrashBuilder {
    /**
     * These fields are typed Object because the two constructors store different kinds of values
     * in them.
     */
    public final Object context;
    public final Object crashLog;
    public final Object crashState;
    public Object stackFrames;

    /**
     * threadInfo is stored in stackFrames, but buildCrashDetail never reads stackFrames.
     */
    public NativeCrashBuilder(Context context, CrashEnvironment environment, ThreadInfo threadInfo, CrashLog crashLog) {
        this.context = context;
        this.crashLog = crashLog;
        this.crashState = environment;
        this.stackFrames = threadInfo;
    }

    /**
     * An instance built here holds RingBuffer objects in context and crashState, so calling
     * buildCrashDetail on it would throw ClassCastException at the first cast.
     */
    public NativeCrashBuilder() {
        this.context = new RingBuffer(256, 0);
        this.crashLog = new RingBuffer(256, 0);
        this.crashState = new RingBuffer(256, 0);
        this.stackFrames = new StackFrame[32];
    }

    /**
     * Fills the bean field by field in the order shown and always returns a non-null bean. A null
     * stackTrace is turned into an empty string, and a null crashType is replaced at the end.
     */
    public final CrashDetailBean buildCrashDetail(String crashType, String crashSubType, long timestamp, String processName, String threadName, String stackTrace, String appVersion, String appId, String recordDir, String logContent, String sanitizedLog, String buildId, byte[] extraBytes, HashMap extraMap) {
        // The ANR flag is read once here and then used both for the warning below and for the
        // suffix text stored in bean.q.
        boolean isAnr = CrashManager.getInstance().anrState.isAnr.get();
        if (isAnr) {
            f0_2.h(3, "This Crash Caused By ANR , PLS To Fix ANR , This Trace May Be Not Useful!");
        }

        CrashDetailBean bean = new CrashDetailBean();
        bean.c = 1;
        bean.g = ((CrashEnvironment) crashState).getProcessName();
        CrashEnvironment env = (CrashEnvironment) crashState;
        bean.h = env.processId;
        bean.i = env.getThreadName();
        ((CrashEnvironment) crashState).clearPending();
        bean.o = "unknown";
        bean.p = processName;
        bean.q = isAnr ? " This Crash Caused By ANR , PLS To Fix ANR , This Trace May Be Not Useful![Bugly]" : "";
        bean.r = threadName;
        // Without this substitution, getBytes on the next digest line would throw a
        // NullPointerException for a missing trace.
        if (stackTrace == null) {
            stackTrace = "";
        }
        bean.s = stackTrace;
        bean.t = timestamp;
        bean.w = FileUtils.digest(stackTrace.getBytes());
        bean.C = crashType;
        bean.D = crashSubType;
        bean.N = ((CrashEnvironment) crashState).getBuildId();

        synchronized ((CrashEnvironment) crashState) {
        }

        bean.j = null;
        ((CrashEnvironment) crashState).release();
        bean.k = null;
        bean.x = recordDir;

        String nativeRecordPath;
        // When g() returns null, no record directory is looked up, so the file reading is skipped
        // and bean.c0 ends up null.
        if (NativeCrashHandler.g() != null) {
            nativeRecordPath = NativeCrashHandler.f();
        } else {
            nativeRecordPath = null;
        }
        // value is not used
        ArrayList items = CrashUtils.items;

        String fullRecord = null;
        // recordDir is needed as well, because the first line of each record file is checked
        // against it as a prefix.
        if (nativeRecordPath != null && recordDir != null) {
            StringBuilder combinedRecord = new StringBuilder();
            // Read register info
            BufferedReader recordReader = FileUtils.openReader(nativeRecordPath, "reg_record.txt");
            String registerInfo = null;
            if (recordReader != null) {
                try {
                    StringBuilder registerBuilder = new StringBuilder();
                    String line = recordReader.readLine();
                    // If the header line does not start with recordDir, the file is ignored and
                    // registerInfo stays null.
                    if (line != null && line.startsWith(recordDir)) {
                        int columnWidth = 18;
                        int regCount = 0;
                        int prevLen = 0;
                        String regLine;
                        while ((regLine = recordReader.readLine()) != null) {
                            // Registers are laid out four per row, and each row is indented by two
                            // spaces. Each later entry in a row is padded from the previous
                            // entry's length up to the column width. For example, after an
                            // 11-character entry and at width 18, seven spaces are added before
                            // the next entry. No spaces are added when the previous entry already
                            // reached the width.
                            if (regCount % 4 == 0) {
                                if (regCount > 0) {
                                    registerBuilder.append("\n");
                                }
                                registerBuilder.append("  ");
                            } else {
                                // Once any entry after the first in a row is longer than 16
                                // characters, the width becomes 28 and stays 28 for every later
                                // row.
                                if (regLine.length() > 16) columnWidth = 28;
                                for (int pad = prevLen; pad < columnWidth; pad++) {
                                    registerBuilder.append(' ');
                                }
                            }
                            prevLen = regLine.length();
                            registerBuilder.append(regLine);
                            regCount++;
                        }
                        registerBuilder.append("\n");
                        registerInfo = registerBuilder.toString();
                    }
                } catch (Throwable t) {
                    f0_2.i(2, t);
                } finally {
                    try {
                        recordReader.close();
                    } catch (Exception e) {
                        f0_2.i(2, e);
                    }
                }
            }
            // Each section header is written only when that section has text.
            if (registerInfo != null && !registerInfo.isEmpty()) {
                combinedRecord.append("Register infos:\n");
                combinedRecord.append(registerInfo);
            }

            // Read SO mapping info
            BufferedReader mapReader = FileUtils.openReader(nativeRecordPath, "map_record.txt");
            String soInfo = null;
            if (mapReader != null) {
                try {
                    StringBuilder soBuilder = new StringBuilder();
                    String line = mapReader.readLine();
                    if (line != null && line.startsWith(recordDir)) {
                        String soLine;
                        while ((soLine = mapReader.readLine()) != null) {
                            soBuilder.append("  ");
                            soBuilder.append(soLine);
                            soBuilder.append("\n");
                        }
                        soInfo = soBuilder.toString();
                    }
                } catch (Throwable t) {
                    f0_2.i(2, t);
                } finally {
                    try {
                        mapReader.close();
                    } catch (Exception e) {
                        f0_2.i(2, e);
                    }
                }
            }
            if (soInfo != null && !soInfo.isEmpty()) {
                // A blank-line separator is added only when a register section is already in the
                // buffer.
                if (combinedRecord.length() > 0) {
                    combinedRecord.append("\n");
                }
                combinedRecord.append("System SO infos:\n");
                combinedRecord.append(soInfo);
            }
            fullRecord = combinedRecord.toString();
        }

        if (!FileUtils.isBlank(fullRecord)) {
            bean.b0 = fullRecord;
        }

        String backupDetailPath = null;
        if (nativeRecordPath != null) {
            // Only the path is stored, never the file's contents, and only when the file is
            // present.
            File backupFile = new File(nativeRecordPath, "backup_record.txt");
            if (backupFile.exists()) {
                backupDetailPath = backupFile.getAbsolutePath();
            }
        }
        bean.c0 = backupDetailPath;
        bean.y = CrashUtils.truncate(logContent, false);
        bean.z = CrashUtils.truncate(sanitizedLog, true);
        bean.P = appId;
        bean.Q = appVersion;
        bean.R = buildId;
        bean.H = ((CrashEnvironment) crashState).getTotalMemory();
        bean.I = ((CrashEnvironment) crashState).getAvailableMemory();
        bean.J = ((CrashEnvironment) crashState).getFreeStorage();
        bean.K = DeviceInfo.getDeviceId((Context) context);
        bean.L = DeviceInfo.getFreeRam();
        bean.M = DeviceInfo.getFreeRom();
        bean.E = -1L;
        bean.F = -1L;
        bean.G = -1L;

        // This fallback text is used when truncating the log content returns null.
        if (bean.y == null) {
            bean.y = "This crash occurred at last process! Log is miss, when get an terrible ABRT Native Exception etc.";
        }

        bean.S = -1L;
        bean.W = -1;
        bean.X = -1;
        bean.Y = extraMap;
        bean.Z = ((CrashEnvironment) crashState).getExtraInfo();
        bean.B = null;

        // bean.C was set from crashType earlier, so here a null value is replaced with the
        // placeholder.
        if (crashType == null) {
            bean.C = "unknown(record)";
        }
        // A null extraBytes leaves bean.A at whatever value the new bean started with.
        if (extraBytes != null) {
            bean.A = extraBytes;
        }
        return bean;
    }
}
