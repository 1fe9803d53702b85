/*
 * Glide DataFetcher that downloads a GlideUrl through an OkHttp Call.Factory. loadData copies the
 * URL and headers into a Request, keeps Glide's callback, and enqueues the call with this object
 * as the OkHttp Callback. onResponse or onFailure later report to that callback on OkHttp's
 * thread. cleanup closes the stream and body and drops the callback, and cancel stops a call that
 * has already been started.
 */
package com.velvelin.live.wallpaper;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

    public ResponseBody responseBody;
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile because loadData writes it and cancel may read it from another thread.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public void loadData(
            @NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        // The safe string form of the URL is used, and every header from the GlideUrl is added in
        // turn.
        requestBuilder.url(glideUrl.getSafeStringUrl());
        Map<String, String> headers = glideUrl.getHeaders();
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void cleanup() {
        // Closing the stream can throw IOException; that is ignored so the body still gets closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }


    @Override
    public void cancel() {
        // Copying to a local variable makes the null check and the cancel use the same reference.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void onFailure(
            @NonNull Call call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);
        // The IOException, for example a connection failure or a cancelled call, goes straight to
        // Glide as a load failure.
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is kept even for unsuccessful responses so that cleanup can close it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            Preconditions.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            // Wraps the byte stream with the declared length. OkHttp reports -1 when the length is
            // unknown.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-2xx response such as 404 becomes an HttpException carrying the status message
            // and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

}
