// Stand-in for Volley's HurlStack stream helper: a connection's body, or its error body when the request failed.
package com.velvelin.live.wallpaper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionUtils {
    public static InputStream openStream(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }
}
