/*
 * Checks the app object's startup work and its main-thread message handling. post sends a message
 * to the app's handler with no delay and drains the main looper, so each step's effects can be
 * asserted right away. PairScreen records the messages that reach it. The tests cover module
 * registration and install time, scene and entrance messages that start activities, a package
 * broadcast, stat logging, the download notification, video download service intents, and hourly
 * gift offers served from a local catalog.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
    private final AppContext app = AppContext.get();

    private void post(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        app.sendMessageDelayed(message, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startRegistersModulesSavesInstallTimeCollectsDeviceAndPostsReady() {
        // After a PairScreen activity is set up, every module below is registered, with a
        // SimpleDownloader under simple_download.
        PairScreen screen = Robolectric.buildActivity(PairScreen.class).setup().get();
        assertNotNull(app.getSettingsModule());
        assertNotNull(app.getWallpaperModule());
        assertNotNull(app.getDataModule());
        assertNotNull(app.getLoggerModule());
        assertNotNull(app.getSkyModule());
        assertTrue(app.getModule("simple_download") instanceof SimpleDownloader);
        // The install time under sdsfdf45ff was written at start; overwriting it with 5 and
        // calling saveInstallTimeIfAbsent again shows that an existing value is kept.
        assertTrue(Preferences.getInstance().getLong("sdsfdf45ff", 0L) > 0);
        Preferences.getInstance().putLong("sdsfdf45ff", 5L);
        app.saveInstallTimeIfAbsent();
        assertEquals(5L, Preferences.getInstance().getLong("sdsfdf45ff", 0L));
        assertEquals(Build.MODEL, app.getDeviceInfo().model);
        // Resolution is stored as width*height, for example 1080*1920.
        assertTrue(app.getDeviceInfo().resolution.matches("\\d+\\*\\d+"));
        // m6 reaching the screen is the ready notice posted after start.
        assertTrue(screen.messages.contains(R.id.m6));
    }

    @Test
    public void sceneMessagesStartAdActivitiesAndMarkedOnesStopThere() {
        PairScreen screen = Robolectric.buildActivity(PairScreen.class).setup().get();
        // An install-scene message starts InsActivity with FLAG_ACTIVITY_NEW_TASK, which starting
        // an activity from a non-activity context requires, and the message is not passed on to
        // the screen.
        post(R.id.ld, AdScene.APP_INSTALL.getKey());
        Intent ins = nextActivity();
        assertEquals(InsActivity.class.getName(), ins.getComponent().getClassName());
        assertTrue((ins.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(screen.messages.contains(R.id.ld));
        // An entrance message starts OneActivity with the entrance name and still reaches the
        // screen.
        post(R.id.lp, "wheel");
        Intent one = nextActivity();
        assertEquals(OneActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("wheel", one.getStringExtra("entrance_name"));
        assertTrue(screen.messages.contains(R.id.lp));
    }

    @Test
    public void packageAddedReachesPlaybackManager() {
        // ACTION_PACKAGE_ADDED with a package data URI reaches the playback manager, which keeps
        // the last such intent.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_PACKAGE_ADDED, app.getPlaybackManager().lastPackageEvent.getAction());
    }

    @Test
    public void statEventIsTrackedWithOrWithoutValue() {
        // A StatEvent is logged as first/second/third = value; a value of -1 leaves out the value
        // part, as the second expected line shows.
        post(R.id.lf, new StatEvent("fun", "play", "video", 5));
        post(R.id.lf, new StatEvent("fun", "play", "none", -1));
        StringBuilder logs = new StringBuilder();
        // Stats are logged under the DownloadManager tag; lines are joined with newlines so each
        // expected line can be matched whole.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DownloadManager")) {
            logs.append(item.msg).append('\n');
        }
        assertTrue(logs.toString().contains("fun/play/video = 5\n"));
        assertTrue(logs.toString().contains("fun/play/none\n"));
    }

    @Test
    public void downloadNotificationIsSkippedForPremium() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An R.id.nc message carrying a download record posts a notification for a non-premium
        // user.
        post(R.id.nc, new DownloadItem(7));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // With premium set, the second record adds none; premium is reset before the assertion so
        // later tests start as non-premium.
        PremiumState.setPremium(true);
        post(R.id.nc, new DownloadItem(8));
        PremiumState.setPremium(false);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void videoDownloadRequestAndRestoreStartTheService() {
        app.requestVideoDownload(42L);
        Intent request = shadowOf(app).getNextStartedService();
        // Requests and restores use different actions, but both are limited to the app's own
        // package and carry the item id under download_item_id.
        assertEquals("meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST", request.getAction());
        assertEquals(app.getPackageName(), request.getPackage());
        assertEquals(42L, request.getLongExtra("download_item_id", 0L));
        app.restoreVideoDownload(new DownloadItem(43L));
        Intent restore = shadowOf(app).getNextStartedService();
        assertEquals("meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_RESTORE", restore.getAction());
        assertEquals(app.getPackageName(), restore.getPackage());
        assertEquals(43L, restore.getLongExtra("download_item_id", 0L));
    }

    @Test
    public void theCatalogsGiftsAreOfferedHourlyInTurnAndAcceptingOneDownloadsIt() throws Exception {
        // Items 7 and 9 carry the gift plan and 8 does not; gifts are offered in catalog order.
        CatalogServer server = new CatalogServer(CatalogServer.catalog(CatalogServer.item(7, "hot", ",\"plan\":\"gift\""),
                CatalogServer.item(8, "hot", ""), CatalogServer.item(9, "hot", ",\"plan\":\"gift\"")));
        CatalogServer.startHome();
        // Waits until the catalog has loaded up to item 9 before the clock is advanced.
        CatalogServer.await(() -> app.getWallpaperModule().getRepository().findById(9L) != null);
        // An hour of main-looper time triggers the first gift offer, for item 7.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        Intent gift = nextActivity();
        assertEquals(7L, gift.getLongExtra("EXTRA_KEY_WALLPAPER", 0L));
        // An l9 message right after an offer starts nothing, because the hourly spacing is
        // measured from lastGiftNotifyTime.
        post(R.id.l9, null);
        assertNull(nextActivity());

        LiveGiftNotifyAct offer = Robolectric.buildActivity(LiveGiftNotifyAct.class, gift).setup().get();
        // Clears started services so that the one started by accepting is next; clicking the
        // offer's root view starts the download for item 7.
        shadowOf(app).clearStartedServices();
        ((ViewGroup) offer.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(7L, shadowOf(app).getNextStartedService().getLongExtra("download_item_id", 0L));
        // Clearing the last offer time lets the next l9 offer the following gift, item 9, passing
        // over item 8, which is not a gift.
        app.lastGiftNotifyTime = 0L;
        post(R.id.l9, null);
        gift = nextActivity();
        assertEquals(LiveGiftNotifyAct.class.getName(), gift.getComponent().getClassName());
        assertEquals(9L, gift.getLongExtra("EXTRA_KEY_WALLPAPER", 0L));
        app.lastGiftNotifyTime = 0L;
        // With GIFT_NOTIFY_INDEX_1 committed to the flags preferences, the next l9 offers nothing
        // even though the time was cleared.
        app.getSharedPreferences("flags", Context.MODE_PRIVATE).edit().putBoolean("GIFT_NOTIFY_INDEX_1", true).commit();
        post(R.id.l9, null);
        assertNull(nextActivity());
        // Stops the catalog's mock server.
        server.server.shutdown();
    }
}
