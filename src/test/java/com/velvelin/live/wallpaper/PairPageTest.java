/*
 * Opens DoubleWallpaperActivity for a downloaded two-picture item and checks applying and saving.
 * Apply sets the first file on the home screen and the second on the lock screen, or the reverse
 * once the item is swapped; each screen is read back through the shadow WallpaperManager by its
 * top-left pixel. Save asks for storage through a dialog, broadcasts a media scan for both files
 * and uses one unit of DataManager's quota, and shows a toast instead once too little is left. The
 * pictures are one-colour PNGs made per test instance, so the colour alone tells which file landed
 * where.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PairPageTest {
    /**
     * Two different opaque colours, one per picture.
     */
    private static final int HOME = 0xffff0000;
    private static final int LOCK = 0xff0000ff;
    private final AppContext app = AppContext.get();
    private final File home = PreviewPages.png("home.png", HOME, 30, 50);
    private final File lock = PreviewPages.png("lock.png", LOCK, 30, 50);

    /**
     * Declared only because the file fields are made by png, which can throw.
     */
    public PairPageTest() throws Exception {
    }

    /**
     * Registers item 41 with the double, image and free values, records both files as its
     * download, and opens the page for it.
     */
    private DoubleWallpaperActivity open() throws Exception {
        PreviewPages.item(41, "double", "image", "free");
        PreviewPages.downloaded(41, home, lock);
        return PreviewPages.open(DoubleWallpaperActivity.class, 41);
    }

    /** Waits for the wallpaper of that screen to be a picture of that colour. */
    private static void awaitWallpaper(int which, int color) throws Exception {
        // Polls until that screen's wallpaper exists and its top-left pixel has the colour, then
        // asserts the same pixel.
        WallpaperManager manager = WallpaperManager.getInstance(App.getContext());
        PreviewPages.await(() -> {
            Bitmap bitmap = shadowOf(manager).getBitmap(which);
            return bitmap != null && bitmap.getPixel(0, 0) == color;
        });
        assertEquals(color, shadowOf(manager).getBitmap(which).getPixel(0, 0));
    }

    @Test
    public void applySetsFileZeroAsHomeAndFileOneAsLockSwappedAfterASwitch() throws Exception {
        DoubleWallpaperActivity activity = open();
        // One apply sets home from the first file and lock from the second, and records 41 in
        // history_applied.
        activity.findViewById(R.id.dc).performClick();
        awaitWallpaper(WallpaperManager.FLAG_SYSTEM, HOME);
        awaitWallpaper(WallpaperManager.FLAG_LOCK, LOCK);
        assertEquals("41", Preferences.getInstance().getString("history_applied", ""));

        // After R.id.rj and then R.id.jg the item reports swapped, and the next apply puts the
        // lock picture on the home screen and the home picture on the lock screen.
        PreviewPages.idle(10000);
        activity.findViewById(R.id.rj).performClick();
        PreviewPages.idle(50);
        activity.findViewById(R.id.jg).performClick();
        PreviewPages.idle(10000);
        assertTrue(activity.page.presenter.getItem().isSwapped());
        activity.findViewById(R.id.rj).performClick();
        PreviewPages.idle(50);
        activity.findViewById(R.id.dc).performClick();
        awaitWallpaper(WallpaperManager.FLAG_SYSTEM, LOCK);
        awaitWallpaper(WallpaperManager.FLAG_LOCK, HOME);
    }

    /**
     * Clicks the given button of the newest dialog and idles so the work of its handler runs.
     */
    private static void choose(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        PreviewPages.idle(50);
    }

    /**
     * Collects the data URIs of media-scanner broadcasts in the order they were sent.
     */
    private List<Uri> scanned() {
        List<Uri> files = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                files.add(intent.getData());
            }
        }
        return files;
    }

    @Test
    public void saveAsksForStorageAndSavesBothWhileTheQuotaAllowsElseSaysWhy() throws Exception {
        DoubleWallpaperActivity activity = open();
        activity.findViewById(R.id.j2).performClick();
        // Confirming the dialog makes the page request storage access, including write permission.
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted first and the result arrives with empty arrays, so the save that
        // follows does not depend on their contents.
        activity.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, new String[0], new int[0]);
        PreviewPages.idle(50);
        // Both files are scanned, home before lock, and the quota drops by one for the pair.
        assertEquals(Arrays.asList(Uri.fromFile(home), Uri.fromFile(lock)), scanned());
        assertEquals(DataManager.DAILY_SAVES - 1, app.getDataManager().getQuota());

        // Two more units spent leave DAILY_SAVES minus 3, and the next save only shows the toast,
        // adding no scan.
        app.getDataManager().consumeQuota();
        app.getDataManager().consumeQuota();
        activity.findViewById(R.id.j2).performClick();
        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No saves left today", ShadowToast.getTextOfLatestToast());
        assertEquals(2, scanned().size());
    }
}
