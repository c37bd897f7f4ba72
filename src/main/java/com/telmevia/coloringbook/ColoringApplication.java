package com.telmevia.coloringbook;

import android.app.Application;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.calvofen.config.RequestClient;
import com.telmevia.coloringbook.events.Analysis;
import com.telmevia.coloringbook.item.CatalogLoader;

import config.AppConfig;
import data.ArtUtils;
import info.AppInfo;
import storage.FileStore;
import util.SoundManager;

/**
 * Starts analytics and the app-switch ad, opens the saved progress and starts loading the
 * catalogue. The "catalog.url" setting, when
 * given, points the catalogue and picture hosts at one server.
 */
public class ColoringApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Storage root, preferences and version are set before analytics, the app-switch ad and
        // the catalogue start below.
        FileStore.root = getFilesDir().getPath();
        SoundManager.instance.context = this;
        AppConfig.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // On failure versionCode keeps its earlier value and start-up goes on.
            AppInfo.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A JVM system property, not a preference; when it is absent RequestClient's hosts stay as
        // they are.
        String catalogUrl = System.getProperty("catalog.url");
        if (catalogUrl != null) {
            RequestClient.setHosts(catalogUrl, catalogUrl);
        }
        Analysis.get().init(this);
        AppSwitchManager.register(this);
        ArtUtils.init(this);
        // Returns before the data arrives; each finished file posts UINotifyEvent(2).
        CatalogLoader.load();
    }
}
