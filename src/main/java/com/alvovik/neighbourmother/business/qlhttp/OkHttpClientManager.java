/*
 * Lazily builds one client with a 15 s connect timeout and 30 s read and write timeouts, and hands
 * that client to every caller.
 */
package com.alvovik.neighbourmother.business.qlhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局共用的 OkHttpClient
 */
public class OkHttpClientManager {
    private static OkHttpClient instance;

    /**
     * synchronized so that two threads racing on the first call cannot build two clients.
     */
    public static synchronized OkHttpClient getInstace() {
        if (instance == null) {
            instance = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return instance;
    }
}
