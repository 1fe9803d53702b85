/*
 * Stands in for the app's backend in Robolectric tests and drives the main activity until its
 * asynchronous work settles. The constructor registers the object as the dispatcher of its own
 * MockWebServer and stores that server's root URL in Preferences under NetworkManager.BASE_URL, so
 * tests build it before calling startHome. Requests are answered from the catalog text, from a
 * cover picture drawn on the fly, from the files map, or else with HTTP 500. The static item and
 * catalog helpers assemble the JSON that tests pass in.
 */
package com.velvelin.live.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A local app server for tests: GET /catalog answers with the catalog given, /covers/{id}.png with a
 * cover, the paths put in files with their bytes.
 */
class CatalogServer extends Dispatcher {
    final MockWebServer server = new MockWebServer();
    final Map<String, byte[]> files = new HashMap<>();
    /**
     * A null catalog makes /catalog fall through to the files map and then to the 500 answer,
     * which is how a failing server is simulated.
     */
    String catalog;

    CatalogServer(String catalog) {
        this.catalog = catalog;
        server.setDispatcher(this);
        Preferences.getInstance().putString(NetworkManager.BASE_URL, server.url("/").toString());
    }

    /** A catalog item: {"id":.., "kind":.., "cover":"/covers/{id}.png", plus the given fields}. */
    static String item(long id, String kind, String fields) {
        // Non-empty fields must begin with a comma, e.g. item(7, "hot", ",\"x\":1") gives
        // {"id":7,"kind":"hot","cover":"/covers/7.png","x":1}; with "" the object ends after the
        // cover.
        return "{\"id\":" + id + ",\"kind\":\"" + kind + "\",\"cover\":\"/covers/" + id + ".png\"" + fields + "}";
    }

    static String catalog(String... items) {
        // catalog("A", "B") gives {"items":[A,B]}, and no arguments give an empty items array.
        return "{\"items\":[" + String.join(",", items) + "]}";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        // The catalog is checked before the files map, so a files entry under "/catalog" is
        // reached only while catalog is null.
        if (path.equals("/catalog") && catalog != null) {
            return new MockResponse().setBody(catalog);
        }
        if (path.startsWith("/covers/")) {
            Bitmap cover = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
            // The colour depends only on the path's hash, so a given cover path always gets the
            // same picture; the mixed hash is masked to 24 bits and the alpha byte is forced to
            // full, making every cover opaque.
            cover.eraseColor(0xff000000 | (path.hashCode() * 0x9e3779b1 & 0xffffff));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            cover.compress(Bitmap.CompressFormat.PNG, 100, png);
            return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
        }
        if (files.containsKey(path)) {
            return new MockResponse().setBody(new Buffer().write(files.get(path)));
        }
        // Every other path gets 500, including /catalog when catalog is null.
        return new MockResponse().setResponseCode(500);
    }

    /** The launcher, started and idle. */
    static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle runs only what is already queued on the main looper; results that background
        // threads post later still need await.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (at most about 5 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop ends silently when the rounds run out, so a condition that never holds shows up
        // as a failure in the caller's next assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
