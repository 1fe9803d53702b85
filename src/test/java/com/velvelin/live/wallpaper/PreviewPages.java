package com.velvelin.live.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Preview pages opened on an item of a local catalog, its files downloaded or not. */
final class PreviewPages {

    /** Makes the catalog one item with two files and returns it. */
    static PurchaseItem item(long id, String kind, String mediaType, String plan) throws Exception {
        WallpaperRepository repository = AppContext.get().getWallpaperModule().getRepository();
        repository.load(CatalogServer.catalog(CatalogServer.item(id, kind, ",\"mediaType\":\"" + mediaType
                + "\",\"plan\":\"" + plan + "\",\"files\":[\"/files/" + id + "/a.png\",\"/files/" + id + "/b.png\"]")));
        return repository.findById(id);
    }

    /** The item's download, finished with these files. */
    static void downloaded(long id, File... files) {
        DownloadItem download = AppContext.get().getDownloadQueue().obtain(id);
        download.files = Arrays.asList(files);
        download.state = 4;
    }

    /** Runs the download the page asked for, its service started as the system would, to its end. */
    static void download(long id) throws InterruptedException {
        Intent request = shadowOf(AppContext.get()).getAllStartedServices().stream()
                .filter(intent -> intent.getLongExtra("download_item_id", 0) == id).findFirst().get();
        Robolectric.buildService(VideoDownloadService.class, request).create().startCommand(0, 1);
        await(() -> AppContext.get().getDownloadQueue().getItem(id).getState() == 4);
    }

    /**
     * The screen, started after the app's start-up and idle; frames come only as the clock goes on
     * (the pages animate forever).
     */
    static <T extends ClientBase<?, ?>> T open(Class<T> screen, long id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(App.getContext(), screen).putExtra("item_id", id).putExtra("slot_index", 1);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(50);
        return activity;
    }

    /** Runs the main looper until the condition holds (at most about 5 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    /** Runs the main looper for that time, a frame at a time (each frame lets the messages behind it run). */
    static void idle(long millis) {
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A picture of one colour, as a PNG file (bytes of it with encrypt). */
    static File png(String name, int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
