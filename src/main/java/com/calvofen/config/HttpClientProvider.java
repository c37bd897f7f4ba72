package com.calvofen.config;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client; RequestClient creates it on first use.
 */
public class HttpClientProvider {
    /**
     * Volatile, so an instance set on one thread is seen by all others.
     */
    public static volatile HttpClientProvider instance;
    public static final Object lock = new Object();

    public final OkHttpClient client = new OkHttpClient();
}
