/*
 * Under a named file lock, this task reads a pending native crash record file and rebuilds a crash
 * detail from its key/value strings. It saves that crash unless it is already handled, then
 * deletes the record files. Finally it prunes the record directory by age and total size and
 * releases the lock. The record is parsed only when the handler's context, the record directory
 * and crashHandler.d are all non-null and the file is readable. Directory pruning runs whether or
 * not a record was found.
 */
package app.crash.nativerecord;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlinx.coroutines.f0_2;

import crash.upload.CrashLog;
import crash.upload.CrashUtils;
import crash.upload.FileUtils;

public final class NativeCrashRecordTask implements Runnable {
    public final NativeCrashHandler crashHandler;

    public NativeCrashRecordTask(final NativeCrashHandler nativeCrashHandler) {
        this.crashHandler = nativeCrashHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If the lock cannot be taken, the task returns at once, so no parsing, saving or pruning
        // happens and the unlock at the end is never reached.
        if (!FileUtils.lockFile(crashHandler.a, "native_record_lock")) {
            f0_2.h(0, "[Native] Failed to lock file for handling native crash record.");
            return;
        }
        String recordDir = NativeCrashHandler.l;
        Context context = crashHandler.a;
        CrashDetailBean crashDetailBean = null;
        if (context != null && recordDir != null && crashHandler.d != null) {
            File file = new File(recordDir, "rqd_record.eup");
            if (file.exists() && file.canRead()) {
                BufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    String header = CrashUtils.readRecordString(bufferedInputStream);
                    // Any first string other than the expected header, including a null at end of
                    // stream, skips the whole record without building a crash detail.
                    if (header != null && header.equals("NATIVE_RQD_REPORT")) {
                        // The record is a sequence of key/value string pairs
                        HashMap record = new HashMap();
                        String key = null;
                        String value;
                        // Strings alternate between key and value, so k1, v1, k2, v2 gives k1→v1
                        // and k2→v2, and a repeated key overwrites its earlier value.
                        while ((value = CrashUtils.readRecordString(bufferedInputStream)) != null) {
                            if (key == null) {
                                key = value;
                            } else {
                                record.put(key, value);
                                key = null;
                            }
                        }
                        // An odd count such as k1, v1, k2 leaves a dangling key, and then the
                        // whole record is discarded rather than partly used.
                        if (key != null) {
                            f0_2.h(3, "record not pair! drop! %s", key);
                        } else {
                            crashDetailBean = CrashUtils.buildCrashDetail(context, record, crashHandler.d);
                        }
                    } else {
                        f0_2.h(3, "record read fail! %s", header);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            f0_2.h(3, "get eup record file args error");
        }
        if (crashDetailBean != null) {
            f0_2.h(0, "[Native] Get crash from native record.");
            CrashLog crashLog = crashHandler.i;
            // When isCrashHandled returns true, saving is skipped, but the record files are still
            // deleted.
            if (!CrashLog.isCrashHandled(crashDetailBean, true)) {
                crashLog.saveCrash(crashDetailBean, false);
            }
            String dir = NativeCrashHandler.l;
            // The four names are appended to the static CrashUtils.recordFiles list, so any
            // entries already in it are deleted by the loop too.
            ArrayList recordFiles = CrashUtils.recordFiles;
            if (dir != null) {
                recordFiles.add(new File(dir, "rqd_record.eup"));
                recordFiles.add(new File(dir, "reg_record.txt"));
                recordFiles.add(new File(dir, "map_record.txt"));
                recordFiles.add(new File(dir, "backup_record.txt"));
            }
            if (recordFiles != null && recordFiles.size() > 0) {
                for (File recordFile : (ArrayList<File>) recordFiles) {
                    if (recordFile.exists() && recordFile.canWrite()) {
                        recordFile.delete();
                        f0_2.h(1, "Delete record file %s", recordFile.getAbsoluteFile());
                    }
                }
            }
        }
        // Keep record files from the last 7 days up to one day ahead, capped at 200 MB in total
        long oldestAllowed = FileUtils.now() - 604800000L;
        long newestAllowed = FileUtils.now() + 86400000L;
        File directory = NativeCrashHandler.l == null ? null : new File(NativeCrashHandler.l);
        if (directory != null && directory.exists() && directory.isDirectory()) {
            try {
                File[] listFiles = directory.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    // The comparator's order decides which files fall past the size cap.
                    Arrays.sort(listFiles, new NativeCrashHandler.a());
                    int overdueCount = 0;
                    int deletedCount = 0;
                    long totalSize = 0L;
                    for (File recordFile : listFiles) {
                        long lastModified = recordFile.lastModified();
                        totalSize += recordFile.length();
                        // totalSize is a running sum that includes files already deleted, so once
                        // it reaches 200 MB every later file goes. For example, files of 150 MB
                        // then 60 MB give totals of 150 and 210, so the second is deleted. A file
                        // stamped exactly one day ahead is out of range, while one exactly seven
                        // days old is kept.
                        if (lastModified < oldestAllowed || lastModified >= newestAllowed || totalSize >= 209715200L) {
                            f0_2.h(0, "[Native] Delete record file: %s", recordFile.getAbsolutePath());
                            overdueCount++;
                            // overdueCount counts every file chosen, and deletedCount counts only
                            // those that delete() actually removed, so they differ when a delete
                            // fails.
                            if (recordFile.delete()) {
                                deletedCount++;
                            }
                        }
                    }
                    f0_2.h(1, "[Native] Number of record files overdue: %d, has deleted: %d", overdueCount, deletedCount);
                }
            } catch (Throwable th) {
                // Any exception while listing, sorting or deleting stops the pruning but still
                // falls through to the unlock below.
                f0_2.i(2, th);
            }
        }
        FileUtils.unlockFile(context, "native_record_lock");
    }
}
