/*
 * Exercises the page that shows a downloaded video or picture. Opening it for an item that is not
 * done starts the download service, and the download-done message then builds a looping player.
 * The apply button does one of three things: it opens the system live wallpaper chooser, updates
 * the video wallpaper that is already current, or sets a picture as home screen wallpaper. The
 * item helper registers a catalog entry and fills in a download record directly, so each test
 * decides whether the file counts as done; open builds the activity for the id and drains the main
 * looper; makeCurrent makes a given service the active live wallpaper.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/** The video/local-file page: playing a downloaded video, applying it as live wallpaper or an image as home wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperPageTest {
    private final AppContext app = AppContext.get();

    /** A catalog item of that media type with its downloaded file (a small picture), done or not. */
    private DownloadItem item(long id, String mediaType, boolean done) throws Exception {
        // Videos get .mp4 and other types .png, but the helper writes the same small 40x80 PNG in
        // both cases; the tests only need a file at that path.
        String name = id + ("video".equals(mediaType) ? ".mp4" : ".png");
        // The item goes through PurchaseItem.fromJson, so its catalog path is /files/ followed by
        // the name.
        app.getWallpaperModule().getRepository().items.put(id, PurchaseItem.fromJson(new JSONObject(
                "{\"id\":" + id + ",\"mediaType\":\"" + mediaType + "\",\"files\":[\"/files/" + name + "\"]}")));
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The download record is taken from the queue and filled in by hand: state 4 when done and
        // 0 otherwise, with the local file as its only file.
        DownloadItem download = app.getDownloadQueue().obtain(id);
        download.files = Collections.singletonList(file);
        download.state = done ? 4 : 0;
        return download;
    }

    private static VideoWallpaperActivity open(long id) {
        VideoWallpaperActivity activity = Robolectric.buildActivity(VideoWallpaperActivity.class,
                new Intent().putExtra("item_id", id)).setup().get();
        // Lets main-thread work posted during the activity's setup finish before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void makeCurrent(Class<?> service) throws Exception {
        // Setting a wallpaper component requires this permission.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Makes the given service the current live wallpaper, which changes what apply does in the
        // third test.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, service));
    }

    @Test
    public void aDownloadedVideoPlaysLoopedWithTheSoundSetting() throws Exception {
        // Sound is on, so the player's volume should come out as 1.
        Preferences.getInstance().putBoolean("KEY_VIDEO_VOICE", true);
        DownloadItem download = item(5, "video", false);
        VideoWallpaperActivity activity = open(5);
        // The item was not done, so opening the page starts the download service for it and no
        // video view exists yet.
        assertEquals(5L, shadowOf(app).getNextStartedService().getLongExtra("download_item_id", 0));
        assertNull(activity.page.videoView);

        // Simulates a finished download: the record is marked 4 and an R.id.nc message carrying it
        // is posted to the app's handler.
        download.state = 4;
        Message done = Message.obtain();
        done.what = R.id.nc;
        done.obj = download;
        app.sendMessageDelayed(done, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The player belongs to a PlayerView that is the first child of the page's video view.
        Player player = ((PlayerView) activity.page.videoView.getChildAt(0)).getPlayer();
        assertEquals(1f, player.getVolume(), 0f);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dc).getVisibility());
        // Event 16 turns play-when-ready off.
        activity.page.onEvent(16, null);
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void applyOpensTheChooserWithThePathStored() throws Exception {
        item(6, "video", true);
        VideoWallpaperActivity activity = open(6);
        // Pressing dc while another wallpaper is current goes through the system chooser for
        // VideoWallpaperService.
        activity.findViewById(R.id.dc).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        String path = new File(app.getFilesDir(), "6.mp4").getPath();
        // The video path is stored under KEY_VIDEO_PATHn, which the video wallpaper engine reads,
        // and pendingApply marks that the chooser's outcome is still due.
        assertEquals(path, Preferences.getInstance().getString("KEY_VIDEO_PATHn", ""));
        assertTrue(activity.page.pendingApply);
    }

    @Test
    public void applyWhenCurrentUpdatesThePathAndRunsTheSteps() throws Exception {
        item(7, "video", true);
        makeCurrent(VideoWallpaperService.class);
        VideoWallpaperActivity activity = open(7);
        activity.findViewById(R.id.dc).performClick();
        // Because the service is already current, there is no chooser; an ACTION_VIDEO_UPDATE
        // broadcast goes out and the service's static path switches to the new file.
        assertEquals("ACTION_VIDEO_UPDATE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(new File(app.getFilesDir(), "7.mp4").getPath(), VideoWallpaperService.getVideoPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jv).getVisibility());
        // Four seconds of main-looper time move the page on from jv to rj.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rj).getVisibility());
    }

    @Test
    public void applySetsAnImageAsHomeWallpaper() throws Exception {
        item(8, "image", true);
        VideoWallpaperActivity activity = open(8);
        activity.findViewById(R.id.dc).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // The picture is set asynchronously, so the test polls until the home screen bitmap
        // appears.
        CatalogServer.await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The applied item's id is recorded under history_applied.
        assertEquals("8", Preferences.getInstance().getString("history_applied", ""));
    }
}
