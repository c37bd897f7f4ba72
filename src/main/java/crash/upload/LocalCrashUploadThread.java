/*
 * Runs one background pass that, while holding the "local_crash_lock" file lock, first handles
 * stored t_sla records and then chooses crash records from the database to upload. t_sla records
 * older than seven days are deleted, and the rest go to LocalCrashStore for processing. Crash
 * records are considered only when a strategy exists and its d flag is set. Invalid, expired,
 * stale and version-mismatched records are deleted, and expired ones are also reported as events.
 * At most 20 of the remaining records are passed to the manager's CrashLog for upload. If the lock
 * cannot be taken, the pass does nothing else.
 */
package crash.upload;

import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 启动时处理本地遗留的SLA数据，并上传数据库中的崩溃记录
 */
public final class LocalCrashUploadThread extends Thread {

    /**
     * Provides the application context used for the lock and the crashStore that performs the
     * upload.
     */
    public final CrashManager manager;

    public LocalCrashUploadThread(CrashManager crashManager) {
        this.manager = crashManager;
    }

    @Override
    public final void run() {
        // Only one holder of this file lock can run the pass at a time. When locking fails, the
        // thread ends without reading or deleting anything, and the lock is released only at the
        // end of the else branch.
        if (!FileUtils.lockFile(manager.appContext,"local_crash_lock")) {
            kotlinx.coroutines.f0_2.h(1,"Failed to lock file for uploading local crash.");
        } else {
            LocalCrashStore store = LocalCrashStore.Holder.INSTANCE;
            ArrayList<LocalCrashStore.LocalCrashRecord> localCrashRecords = null;
            // Reads the stored t_sla rows. A null or empty cursor leaves localCrashRecords null,
            // which later takes the "sla local data is null" path.
            Cursor cursor = CrashDatabase.getInstance().query("t_sla", new String[]{"_id", "_tm", "_dt"}, null, "_tm", "30");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    localCrashRecords = new ArrayList<>();
                    // A failure while reading rows stops the loop but keeps the records already
                    // added, and the finally block closes the cursor in both cases.
                    try {
                        while (cursor.moveToNext()) {
                            LocalCrashStore.LocalCrashRecord localCrashRecord = new LocalCrashStore.LocalCrashRecord();
                            localCrashRecord.id = cursor.getString(cursor.getColumnIndex("_id"));
                            localCrashRecord.time = cursor.getLong(cursor.getColumnIndex("_tm"));
                            localCrashRecord.data = cursor.getString(cursor.getColumnIndex("_dt"));
                            kotlinx.coroutines.f0_2.h(1,localCrashRecord.toString());
                            localCrashRecords.add(localCrashRecord);
                        }

                    }
                    catch (Throwable t) {
                        kotlinx.coroutines.f0_2.i(3,t);
                    }
                    finally {
                        cursor.close();
                    }
                } else {
                    cursor.close();
                }
            }

            if (localCrashRecords != null && !localCrashRecords.isEmpty()) {
                kotlinx.coroutines.f0_2.h(1,"sla load local data list size:%s",localCrashRecords.size());
                Iterator<LocalCrashStore.LocalCrashRecord> iterator = localCrashRecords.iterator();
                ArrayList<LocalCrashStore.LocalCrashRecord> expiredRecords = new ArrayList<>();

                while (iterator.hasNext()) {
                    LocalCrashStore.LocalCrashRecord localCrashRecord = iterator.next();
                    // 604800000 ms is seven days. With a reference time of 1,000,000,000 the
                    // cutoff is 395,200,000, so a record stamped 395,199,999 is expired, deleted
                    // and removed from the list to process.
                    if (localCrashRecord.time < FileUtils.getReferenceTime() - 604800000L) {
                        kotlinx.coroutines.f0_2.h(1,"sla local data is expired:%s",localCrashRecord.data);
                        expiredRecords.add(localCrashRecord);
                        iterator.remove();
                    }
                }

                LocalCrashStore.deleteRecords(expiredRecords);
                store.getClass();
                // On the main thread the remaining records are handed to TaskExecutor inside a
                // ProcessRecordsTask; on any other thread they are processed directly here.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    TaskExecutor.getInstance().post(new ProcessRecordsTask(localCrashRecords));
                } else {
                    LocalCrashStore.processRecords(localCrashRecords);
                }
            } else {
                kotlinx.coroutines.f0_2.h(1,"sla local data is null");
            }

                // Stays null unless a strategy exists, its d flag is set and the database holds
                // crash records; while it is null, nothing is uploaded below.
                ArrayList crashDetails = null;
                StrategyBean strategy = StrategyManager.getInstance().getStrategy();
                if (strategy == null) {
                   kotlinx.coroutines.f0_2.h(2,"have not synced remote!");
                }
                else if (!strategy.d) {
                    kotlinx.coroutines.f0_2.h(2,"Crashreport remote closed, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
                    kotlinx.coroutines.f0_2.h(5,"[init] WARNING! Crashreport closed by server, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
                }
                else {
                    // Expiry is measured from FileUtils.getReferenceTime(), while the one-day
                    // checks below use the wall clock.
                    long currentTimeMillis = System.currentTimeMillis();
                    long expirationTime = FileUtils.getReferenceTime();
                    ArrayList pendingCrashes = CrashLog.loadCrashRecords();
                    kotlinx.coroutines.f0_2.h(1,"Size of crash list loaded from DB: %s",pendingCrashes.size());
                    if (pendingCrashes.size() > 0) {
                        ArrayList toDeleteCrashes = new ArrayList<>();
                        ArrayList expiredCrashes = new ArrayList<>();
                        // Records that CrashLog reports as invalid are queued for deletion first
                        // and never reach the age checks.
                        toDeleteCrashes.addAll(CrashLog.findInvalid(pendingCrashes));
                        pendingCrashes.removeAll(toDeleteCrashes);
                        Iterator pendingCrashesIterator = pendingCrashes.iterator();

                        while (pendingCrashesIterator.hasNext()) {
                            CrashRecord crashRecord = (CrashRecord) pendingCrashesIterator.next();
                            long crashTime = crashRecord.time;
                            // 超过7天的记录视为过期
                            if (crashTime < expirationTime - 604800000L) {
                                // Expired records are deleted and also collected so they can be
                                // reported below as expired events.
                                expiredCrashes.add(crashRecord);
                                pendingCrashesIterator.remove();
                                toDeleteCrashes.add(crashRecord);
                                continue;
                            }
                            // For records already uploaded, those younger than one day (86400000
                            // ms) are skipped this time but kept in the database. Older ones are
                            // deleted unless retry is set, in which case they stay in the list and
                            // are uploaded again.
                            if (crashRecord.uploaded) {
                                if (crashTime >= currentTimeMillis - 86400000L) {
                                    pendingCrashesIterator.remove();
                                    continue;
                                }
                                if (!crashRecord.retry) {
                                    pendingCrashesIterator.remove();
                                    toDeleteCrashes.add(crashRecord);
                                }
                                continue;
                            }
                            // A record not yet uploaded is deleted after three or more attempts
                            // once it is more than a day old. Otherwise it stays pending, for
                            // example with two attempts at any age, or with five attempts at one
                            // hour old.
                            if (crashRecord.uploadTimes >= 3L && crashTime < currentTimeMillis - 86400000L) {
                                pendingCrashesIterator.remove();
                                toDeleteCrashes.add(crashRecord);
                            }
                        }

                        // Only expired details whose c value maps to a name in CrashLog.eventTypes
                        // are reported, each with the reason "expired"; the others are deleted
                        // without an event.
                        ArrayList expiredCrashDetails = CrashLog.loadCrashDetails(expiredCrashes);
                        if ( expiredCrashDetails != null && !expiredCrashDetails.isEmpty()) {
                            ArrayList<LocalCrashStore.ExpiredCrashEvent> expiredCrashEvents = new ArrayList<>();
                            for (Object crashDetail : expiredCrashDetails) {
                                CrashDetailBean crashDetailBean = (CrashDetailBean)crashDetail;
                                String crashEventName = (String) CrashLog.eventTypes.get(crashDetailBean.c);
                                if (!TextUtils.isEmpty(crashEventName)) {
                                    kotlinx.coroutines.f0_2.h(1,"find expired data,crashId:%s eventType:%s",crashDetailBean.d,crashEventName);
                                    LocalCrashStore.ExpiredCrashEvent expiredCrashEvent = new LocalCrashStore.ExpiredCrashEvent(crashDetailBean.d, crashEventName , crashDetailBean.t,false,0L,"expired",null);
                                    expiredCrashEvents.add(expiredCrashEvent);
                                }
                            }
                            LocalCrashStore.Holder.INSTANCE.reportEvents(expiredCrashEvents);
                        }

                        // Deletion comes after the expired details were loaded above.
                        if (toDeleteCrashes.size() > 0) {
                            CrashLog.deleteCrashRecords(toDeleteCrashes);
                        }
                        ArrayList toDeleteVersionCrashes = new ArrayList<>();
                        // Details are loaded only for records still pending after the filters
                        // above.
                        crashDetails = CrashLog.loadCrashDetails(pendingCrashes);
                        //删除不属于当前版本的crash
                        if(crashDetails != null && crashDetails.size()  > 0) {
                            CrashEnvironment env = CrashEnvironment.getInstance();
                            String currentVersion =env.appVersion;
                            Iterator crashDetailIterator = crashDetails.iterator();
                            while(crashDetailIterator.hasNext()){
                                CrashDetailBean crReportItem=(CrashDetailBean)crashDetailIterator.next();
                                // A detail whose h value differs from the current appVersion is
                                // removed from the upload list and deleted from t_cr below.
                                if(!currentVersion.equals(crReportItem.h)){
                                    crashDetailIterator.remove();
                                    toDeleteVersionCrashes.add(crReportItem);
                                }
                            }

                        }

                        if (toDeleteVersionCrashes.size() > 0) {
                            try {
                                if (toDeleteVersionCrashes.size() != 0) {
                                    StringBuilder condition = new StringBuilder();
                                    for (int i = 0; i < toDeleteVersionCrashes.size(); ++i) {
                                        condition.append(" or _id = ").append(((CrashDetailBean) toDeleteVersionCrashes.get(i)).b);
                                    }

                                    // Each id adds a leading " or ", so substring(4) drops the
                                    // first one. Ids 5 and 9 give " or _id = 5 or _id = 9", which
                                    // becomes "_id = 5 or _id = 9".
                                    String deleteCondition = condition.length() > 0 ? condition.substring(4) : condition.toString();
                                    condition.setLength(0);
                                    int rowAffected = CrashDatabase.getInstance().delete("t_cr", deleteCondition);
                                    kotlinx.coroutines.f0_2.h(1,"deleted %s data %d","t_cr",rowAffected);
                                }

                            } catch (Throwable t) {
                                // The stack trace is printed only when f0_2.i returns false.
                                if (!kotlinx.coroutines.f0_2.i(2,t)) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }

                }

            if (crashDetails != null && crashDetails.size() > 0) {
                kotlinx.coroutines.f0_2.h(1,"Size of crash list: %s",crashDetails.size());
                int n = crashDetails.size();
                ArrayList limitedCrashes;
                // With more than 20 entries, the list is sorted by its natural order and the last
                // 20 are taken from the end backwards; with n = 25 that is indices 24 down to 5.
                if (n > 20) {
                    limitedCrashes = new ArrayList<>();
                    Collections.sort(crashDetails);

                    for (int i = 0; i < 20; i++) {
                        limitedCrashes.add(crashDetails.get(n - 1 - i));
                    }
                }
                else {
                    limitedCrashes = crashDetails;
                }

                // Either the whole list of at most 20 entries or the 20 picked above goes to the
                // manager's CrashLog in a single call.
                manager.crashStore.uploadCrashes(limitedCrashes,0L,false,false,false);
            } else {
                kotlinx.coroutines.f0_2.h(1,"no crash need to be uploaded at this start");
            }

            FileUtils.unlockFile(manager.appContext,"local_crash_lock");
        }
    }
}
