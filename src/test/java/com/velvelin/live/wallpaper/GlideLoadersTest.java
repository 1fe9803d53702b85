/*
 * Tests the app's image-loading pieces built on Glide: URL escaping and equality, an OkHttp
 * fetcher against a local server, byte-array loaders, a decoder for resource URIs, an ImageView
 * target, and a request-manager factory. Results collects the callback from each fetcher, whether
 * data or a failure, into one queue that the tests poll.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.common.io.ByteStreams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GlideLoadersTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Options options = new Options();

    /**
     * Data and exceptions share one queue, so a poll returns whichever callback came first and the
     * test casts it to the type it expects.
     */
    static class Results<T> extends LinkedBlockingQueue<Object> implements DataFetcher.DataCallback<T> {
        public void onDataReady(T data) { add(data); }
        public void onLoadFailed(Exception e) { add(e); }
    }

    @Test
    public void glideUrlEscapesAndComparesWithHeaders() {
        String raw = "http://media.example/a b/ü.png?x=1";
        // The space becomes %20, ü becomes its UTF-8 bytes C3 BC percent-encoded, and the query is
        // kept.
        assertEquals("http://media.example/a%20b/%C3%BC.png?x=1", new GlideUrl(raw).getSafeStringUrl());
        assertEquals(new GlideUrl(raw), new GlideUrl(raw));
        // Headers take part in equality, so the same URL with an added header is a different key.
        assertNotEquals(new GlideUrl(raw), new GlideUrl(raw, new LazyHeaders.Builder().addHeader("k", "v").build()));
    }

    @Test
    public void okHttpFetcherStreamsBodyAndReportsHttpErrors() throws Exception {
        // Responses are served in order: the first request gets the body and the second gets 404.
        server.enqueue(new MockResponse().setBody("wallpaper"));
        server.enqueue(new MockResponse().setResponseCode(404));
        OkHttpStreamFetcher fetcher =
                new OkHttpStreamFetcher(new OkHttpClient(), new GlideUrl(server.url("/a.jpg").toString()));
        Results<InputStream> results = new Results<>();
        fetcher.loadData(Priority.NORMAL, results);
        // The fetch may finish on another thread, so the test polls with a timeout; null would
        // mean no callback arrived.
        InputStream body = (InputStream) results.poll(5, TimeUnit.SECONDS);
        assertEquals("wallpaper", new String(ByteStreams.toByteArray(body), "UTF-8"));
        // cleanup releases the first response before the same fetcher is used for the second
        // request.
        fetcher.cleanup();

        fetcher.loadData(Priority.NORMAL, results);
        // A non-success status arrives through onLoadFailed as an HttpException carrying the code.
        assertEquals(404, ((HttpException) results.poll(5, TimeUnit.SECONDS)).getStatusCode());
    }

    @Test
    public void byteArrayLoaderFactoriesServeBuffersAndStreams() throws Exception {
        byte[] model = {1, 2, 3};
        Results<Object> results = new Results<>();
        // build is given null, and these factories still produce working loaders.
        new ByteArrayLoader.ByteBufferLoaderFactory().build(null).buildLoadData(model, 1, 1, options)
                .fetcher.loadData(Priority.NORMAL, results);
        // ByteBuffer equality compares the remaining bytes, so a fresh wrap of the model matches.
        assertEquals(ByteBuffer.wrap(model), results.poll());
        new ByteArrayLoader.InputStreamLoaderFactory().build(null).buildLoadData(model, 1, 1, options)
                .fetcher.loadData(Priority.NORMAL, results);
        assertArrayEquals(model, ByteStreams.toByteArray((InputStream) results.poll()));
    }

    @Test
    public void resourceDecoderDecodesAndroidResourceUrisOnly() {
        ResourceUriBitmapDecoder decoder =
                new ResourceUriBitmapDecoder(new ResourceDrawableDecoder(context), new BitmapPoolAdapter());
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + android.R.drawable.ic_delete);
        assertTrue(decoder.handles(uri, options));
        assertFalse(decoder.handles(Uri.parse("file:///sdcard/a.png"), options));
        // Decoding yields a bitmap with a positive width.
        assertTrue(decoder.decode(uri, 100, 100, options).get().getWidth() > 0);
    }

    @Test
    public void bitmapTargetSetsTheBitmap() {
        ImageView view = new ImageView(context);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The transition argument is null, so the bitmap is set directly.
        new BitmapImageViewTarget(view).onResourceReady(bitmap, null);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void engineFactoryBuildsTheRequestManager() {
        // The retriever builds its request manager through the given factory, so the manager for
        // the context must be a GlideRequests.
        assertTrue(new RequestManagerRetriever(new GlideRequestsFactory()).get(context) instanceof GlideRequests);
    }
}
