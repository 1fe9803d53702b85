package com.velvelin.live.wallpaper;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client and the one setting for its servers: the preference "base_url", when set
 * (for example "http://127.0.0.1:8080"), replaces "http://" + host for every server the code names.
 */
public class NetworkManager {
    public static final String BASE_URL = "base_url";
    private final OkHttpClient client = new OkHttpClient();

    public OkHttpClient getClient() {
        return client;
    }

    public String getBaseUrl(String host) {
        String baseUrl = Preferences.getInstance().getString(BASE_URL, "");
        return baseUrl.isEmpty() ? "http://" + host : baseUrl.replaceAll("/+$", "");
    }
}
