/*
 * Loads and refreshes the wallpaper catalog. loadConfig fills the repository from the kept catalog
 * file on the calling thread. requestConfig fetches the catalog over OkHttp, validates it, and
 * rewrites the file only when the body differs. Both paths set the mark's result code and hand the
 * repository's items to the screen's presenter through deliver; the network path first posts back
 * to the main thread through handler. A fetched catalog is only written to disk, not loaded into
 * the repository, so the repository keeps the old items until loadConfig reads the file again with
 * force set.
 */
package com.velvelin.live.wallpaper;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * The catalog tasks. The last catalog fetched from GET {api}/catalog is kept in the file
 * catalog.json; each task ends with the screen's presenter.receiveResult(mark, null, items), the
 * mark's result code 0 on success.
 */
public class TaskManager {
    private final WallpaperApp app;
    private final WallpaperRepository repository;
    /**
     * Bound to the main looper because OkHttp callbacks run on its own threads, so results are
     * posted here before they reach the presenter.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskManager(WallpaperApp app, WallpaperRepository repository) {
        this.app = app;
        this.repository = repository;
    }

    private File getCatalogFile() {
        return new File(app.getFilesDir(), "catalog.json");
    }

    private String readCatalog() throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(getCatalogFile()))) {
            return source.readUtf8();
        }
    }

    /**
     * Reads the kept catalog unless one is loaded already and force is false.
     */
    public void loadConfig(ClientBase activity, LoadWallpaperConfigTaskMark mark, boolean force) {
        try {
            // force rereads the file even when the repository already holds a catalog; a missing
            // file raises IOException and gives result code 1.
            if (force || !repository.isLoaded()) {
                repository.load(readCatalog());
            }
            mark.resultCode = 0;
        } catch (IOException | JSONException e) {
            Logger.log(true, "TaskManager", "no kept catalog: " + e);
            mark.resultCode = 1;
        }
        deliver(activity, mark);
    }

    /**
     * Fetches the catalog and keeps it. A new catalog is announced with R.id.m4 (reload); a failed
     * request or a bad body leaves the kept one.
     */
    public void requestConfig(ClientBase activity, HttpWallpaperConfigTaskMark mark, String query) {
        NetworkManager network = app.getNetworkManager();
        // query is appended verbatim after /catalog, so it must carry its own leading '?' when it
        // is not empty.
        Request request = new Request.Builder().url(network.getBaseUrl("api.vendor.example") + "/catalog" + query).build();
        network.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(activity, mark, false, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                boolean changed = false;
                try (Response r = response) {
                    // The body is read before the status check; a non-2xx response leaves ok false
                    // and skips the file.
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        // Parsed only to validate the body: a JSONException here skips the write,
                        // so a malformed body never replaces the kept file.
                        WallpaperRepository.parse(body);
                        // Comparing with the kept text avoids rewriting the file and announcing a
                        // reload when the catalog is unchanged.
                        changed = !getCatalogFile().exists() || !body.equals(readCatalog());
                        if (changed) {
                            Okio.buffer(Okio.sink(getCatalogFile())).writeUtf8(body).close();
                        }
                        ok = true;
                    }
                } catch (IOException | JSONException e) {
                    Logger.log(true, "TaskManager", "catalog not fetched: " + e);
                }
                finish(activity, mark, ok, changed);
            }
        });
    }

    private void finish(ClientBase activity, HttpWallpaperConfigTaskMark mark, boolean ok, boolean changed) {
        // The result code, the delivery and the reload message all run on the main thread, in that
        // order.
        handler.post(() -> {
            mark.resultCode = ok ? 0 : 1;
            deliver(activity, mark);
            if (changed) {
                app.sendMessage(R.id.m4);
            }
        });
    }

    private void deliver(ClientBase activity, BaseRequest mark) {
        // A screen destroyed while the task ran gets nothing delivered.
        if (!activity.isDestroyed()) {
            activity.presenter.receiveResult(mark, null, repository.getItems());
        }
    }
}
