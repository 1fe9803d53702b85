/*
 * Stream over an HttpURLConnection's body whose close also disconnects that connection, so closing
 * the stream releases both.
 */
package com.velvelin.live.wallpaper;

import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public final class HttpStreamWrapper extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpStreamWrapper(HttpURLConnection httpURLConnection) {
        super(ConnectionUtils.openStream(httpURLConnection));
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // Disconnects only after the wrapped stream has been closed.
        this.connection.disconnect();
    }
}
