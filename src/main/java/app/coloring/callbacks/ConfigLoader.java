/*
 * Loads the ad configuration: reads the saved config.dat, falls back to the bundled
 * bin/data/config.json when that is null or empty, parses the JSON into AdConfig.instance and then
 * sets the ad unit ids from it.
 */
package app.coloring.callbacks;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmevia.coloringbook.Launcher;

import util.MediaSaver;

import config.AdConfig;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

public final class ConfigLoader implements Runnable {
    public final Launcher launcher;

    public ConfigLoader(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Context ctx = this.launcher.getApplicationContext();

        try {
            String json = MediaSaver.readFile(ctx, "config.dat");
            if (json == null || "".equals(json)) {
                json = MediaSaver.readAsset(ctx, "bin/data/config.json");
            }

            AdConfig parsed = JSON.parseObject(json, AdConfig.class);
            AdConfig.instance = parsed;
            // Called after instance is replaced, so the ad unit ids come from the newly parsed
            // config.
            AdsConfig.configureAdUnitIds();
        } catch (Exception e) {
            // A read or parse failure is only printed, and AdConfig.instance keeps its earlier
            // value.
            e.printStackTrace();
        }

    }
}
