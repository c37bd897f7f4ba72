/*
 * Prepares a saved coloring for sharing and sends it to other apps. share() checks that the source
 * image exists, makes sure image and video copies are on disk through MediaSaver, and then opens a
 * ShareChooserDialog. The dialog's choice goes to shareMedia for "com.others" or to shareToApp for
 * a package name, and shareToApp falls back to shareMedia when the package has no launch intent or
 * the send throws. activity, filePath, overwrite and handler must be set before share(); share()
 * fills imagePath and videoPath, which shareToApp reads.
 */
package share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;

import kotlinx.coroutines.f0_2;

import util.MediaSaver;
import util.PreferenceStore;
import utils.UriUtils;

import config.AppConfig;

import twice.kpop.coloring.paint.by.number.R;

public final class ShareManager {
    public Activity activity;
    public boolean overwrite;
    public Handler handler;
    public String filePath;
    public String imagePath;
    public String videoPath;

    /**
     * Sends a promotional text with the app name and its Play Store link as text/plain. A null
     * shareType leaves the intent without a package so the system offers every handler. Returns
     * false only when building or starting the intent throws.
     */
    public static boolean shareAppText(Activity activity, String shareType) {
        boolean isSuccess = false;
        try {
            String str = "Sometimes all you need is a little splash of color.\nEnjoy relaxing moment with " + activity.getString(R.string.app_name) + ". \uD83C\uDFA8 \n";
            str += "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, str);
            if (shareType != null) {
                intent.setPackage(shareType);
            }
            intent.setType("text/plain");
            activity.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /*
     * Share with Other Shares
     */
    public final void shareMedia(boolean isVideo) {

        boolean isSuccess = false;
        try {
            // The destination path is derived from filePath again here rather than read from
            // imagePath or videoPath.
            String dest = isVideo ? MediaSaver.getVideoPath(filePath) : MediaSaver.getImagePath(filePath);

            Intent share = new Intent(Intent.ACTION_SEND);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                if (isVideo) {
                    share.setType("video/*");
                    uri = UriUtils.getVideoUri(activity, dest);
                } else {
                    share.setType("image/*");
                    uri = UriUtils.getImageUri(activity, dest);
                }
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                File file = new File(dest);
                if (isVideo) {
                    share.setType("video/*");
                } else {
                    share.setType("image/*");
                }
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            activity.startActivity(share);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Record Shared Pics if Shared Success
        if (isSuccess) {
            // Shared paths are joined with '|' and start with one: empty gives "|a", then "|a|b".
            // Membership is a test for the whole path between separators.
            String KEY_SP_PIC_SHARE = "sp:pic:share";
            String sharedPics = PreferenceStore.getString(activity, KEY_SP_PIC_SHARE);
            // Worked example: with stored "|a|ab", filePath "a" finds "|a|" in "|a|ab|" and is
            // skipped, while "b" is not found and becomes "|a|ab|b"; a missing preference counts
            // as not contained.
            boolean notContained = sharedPics != null ? !(sharedPics + "|").contains("|" + filePath + "|") : true;
            if (notContained) {
                String storedPics = PreferenceStore.getString(activity, KEY_SP_PIC_SHARE);
                String result = storedPics == null ? "" : storedPics;
                result += "|" + filePath;
                PreferenceStore.putString(activity, KEY_SP_PIC_SHARE, result);
            }
        }

        // Message 1002 is sent whether or not the share started, so the receiver cannot tell
        // success from failure by it.
        if (handler != null) {
            handler.sendEmptyMessage(1002);
        }

    }

    /*
     * Share Done
     * */
    public interface ShareCallback {
        void onFinished();
    }

    public final void share() {
        // The flag is cleared before any check, so it is false even when the method returns early
        // because the source is missing.
        AppConfig.shareFlag = false;
        boolean fileExist = true;
        // On Android 10 and later, existence is tested through MediaStore by display name alone,
        // taken after the last '/'; for example "/a/b/pic.png" gives "pic.png", and a path without
        // '/' uses the whole string. Older versions test the gallery file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            String relativePath = MediaSaver.getImagePath(filePath);
            String fileName = relativePath.subSequence(relativePath.lastIndexOf("/") + 1, relativePath.length()).toString();
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{fileName}, null);
            fileExist = cursor.getCount() > 0;
            cursor.close();
        } else {
            String file = f0_2.galleryImagePath(activity, filePath);
            File f = new File(file);
            fileExist = f.exists();
        }
        // A missing source ends the call quietly: no copies are made and no dialog appears.
        if (!fileExist) return; //If the source file is missing

        try {
            imagePath = MediaSaver.getImagePath(filePath);
            // Existing copies are reused as they are; overwrite only matters when the image copy
            // has to be written.
            if (!new File(imagePath).exists()) {
                MediaSaver.saveImage(activity, imagePath,
                        filePath, overwrite);
            }
            videoPath = MediaSaver.getVideoPath(filePath);
            if (!new File(videoPath).exists()) {
                MediaSaver.saveVideo(activity, f0_2.videoPath(activity, filePath), filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isVideo false makes the dialog open on the image-or-video choice when video sharing is
        // enabled.
        new ShareChooserDialog(activity, /* isVideo= */ false, new ShareChooserDialog.ShareListener() {

            @Override
            public final void onShare(String shareType, boolean isVideo) {
                if (shareType.equals("com.others")) {
                    shareMedia(isVideo);
                } else {
                    shareToApp(shareType, isVideo);
                }
            }
        }).show();
    }

    /*
     * Share with App
     * */
    public final void shareToApp(String shareType, boolean isVideo) {
        try {
            PackageManager pm = activity.getPackageManager();
            // The launch intent serves only as an installed check; a null result sends the share
            // to shareMedia instead.
            Intent launchIntent = pm.getLaunchIntentForPackage(shareType);
            if (launchIntent != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri uri;
                if (isVideo) {
                    share.setType("video/*");
                    uri = UriUtils.getVideoUri(activity, videoPath);
                } else {
                    share.setType("image/*");
                    uri = UriUtils.getImageUri(activity, imagePath);
                }
                share.setPackage(shareType);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(share);
            } else {
                shareMedia(isVideo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            shareMedia(isVideo);
        }
    }
}
