package com.calvofen.config;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;

import okhttp3.Request;
import storage.FileStore;

public class RequestClient {
    /**
     * Adds "/" after every part, then drops the trailing one, so join("a", "b") gives "a/b". Needs
     * at least one part, since none makes subSequence(0, -1) throw.
     */
    public static String join(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(arg).append("/");
        }
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    private static final String ASSET_ROOT = "https://assets.example/op_dev";
    private static final String APP_VERSION_CODE = "120";
    /**
     * Gives ASSET_ROOT/120/cfg/banner.json; the themes URLs below leave out the version code.
     */
    public static final String bannerUrl = join(ASSET_ROOT, APP_VERSION_CODE, "cfg", "banner.json");
    public static final String localConfigUrl = join(ASSET_ROOT, APP_VERSION_CODE, "cfg", "local.json");
    public static final String configUrl = join(ASSET_ROOT, APP_VERSION_CODE, "cfg", "config.json");
    public static final String themesUrl = join(ASSET_ROOT, "themes", "themes.json");
    public static final String themesBaseUrl = join("https://cdn.example/op_dev", "themes");
    public static final String trackerUrl = join("https://cdn.example/op_dev", "tracker");


    public static String monsterZipPath(String monster) {
        // Builds <rootPath>/monster/<monster>.zip using the platform separator.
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
            // The second check inside the lock stops two threads that both saw null from each
            // creating a provider.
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
            FirebasePerfOkHttpClient.enqueue(provider.client.newCall(request), new ResponseCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
