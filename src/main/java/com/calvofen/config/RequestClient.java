/*
 * Builds remote config and asset URLs from two hosts and fetches them asynchronously. setHosts
 * fills the static URL fields, first from the static initializer and again on any later call.
 * banner, catList and themesList each pass one field to fetchUrl, which sends a GET through a
 * shared, lazily created HttpClientProvider and hands the reply to a ResponseCallback.
 */
package com.calvofen.config;

import java.io.File;

import okhttp3.Request;
import storage.FileStore;

public class RequestClient {
    /**
     * Appends each part plus "/" and then drops the last character, so join("a","b") builds "a/b/"
     * and returns "a/b"; with no parts the end index is -1 and subSequence throws.
     */
    public static String join(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(arg).append("/");
        }
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    private static final String APP_VERSION_CODE = "120";
    public static String bannerUrl;
    public static String localConfigUrl;
    public static String configUrl;
    public static String themesUrl;
    public static String themesBaseUrl;
    public static String trackerUrl;
    /** The picture root: items/<itemId>/cover.jpg and the picture, images/<banner>. */
    public static String cdnUrl;

    static {
        setHosts("https://assets.example", "https://cdn.example");
    }

    /**
     * Points the catalogue (assetHost) and the pictures (cdnHost) at their hosts; the app's
     * "catalog.url" setting points both at one.
     */
    public static void setHosts(String assetHost, String cdnHost) {
        // Every call overwrites all seven fields, so only fetches started afterwards see the new
        // hosts.
        String assetRoot = join(assetHost, "op_dev");
        // Gives <assetRoot>/120/cfg/banner.json; the themes URLs below leave out the version code.
        bannerUrl = join(assetRoot, APP_VERSION_CODE, "cfg", "banner.json");
        localConfigUrl = join(assetRoot, APP_VERSION_CODE, "cfg", "local.json");
        configUrl = join(assetRoot, APP_VERSION_CODE, "cfg", "config.json");
        themesUrl = join(assetRoot, "themes", "themes.json");
        themesBaseUrl = join(cdnHost, "op_dev", "themes");
        trackerUrl = join(cdnHost, "op_dev", "tracker");
        cdnUrl = join(cdnHost, "op_dev", APP_VERSION_CODE);
    }


    public static String monsterZipPath(String monster) {
        // Gives <root>/monster/<name>.zip, using the platform separator.
        StringBuilder path = new StringBuilder().append(FileStore.rootPath()).append(File.separator).append("monster").append(File.separator);
        return path.append(monster).append(".zip").toString();
    }

    public static void banner(Callback callback) {
        fetchUrl(bannerUrl, callback);
    }

    public static void catList(Callback callback) {
        fetchUrl(localConfigUrl, callback);
    }

    public static void themesList(Callback callback) {
        fetchUrl(themesUrl, callback);
    }

    public interface Callback {
        public void onSuccess(String json);

        public void onFailure();
    }


    public static void fetchUrl(final String url, final Callback callback) {
        try {
            // Double-checked creation: the second check under the lock stops two racing threads
            // from each building a provider.
            if (HttpClientProvider.instance == null) {
                synchronized (HttpClientProvider.lock) {
                    if (HttpClientProvider.instance == null) {
                        HttpClientProvider.instance = new HttpClientProvider();
                    }
                }
            }
            HttpClientProvider provider = HttpClientProvider.instance;
            Request.Builder builder = new Request.Builder();
            builder.method("GET", null);
            builder.url(url);
            Request request = builder.build();
            // Returns at once; the Callback runs later on OkHttp's worker thread.
            provider.client.newCall(request).enqueue(new ResponseCallback(callback));
        } catch (Exception e) {
            // An exception here means the caller's Callback gets neither onSuccess nor onFailure.
            e.printStackTrace();
        }
    }
}
