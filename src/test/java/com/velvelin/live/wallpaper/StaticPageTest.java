package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaticPageTest {
    private static final int COLOR = 0xff00ff00;
    private final AppContext app = AppContext.get();
    private byte[] plain;

    /** The item's file: a picture twice the screen's size, encrypted with the settings' cipher. */
    private ImageWallpaperActivity open() throws Exception {
        plain = Files.readAllBytes(PreviewPages.png("plain.png", COLOR, 2 * ScreenMetrics.getWidth(),
                2 * ScreenMetrics.getHeight()).toPath());
        Cipher cipher = Cipher.getInstance(app.getString(R.string.wall_file_aes));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(app.getString(R.string.wall_file_key).getBytes(), "AES"),
                new IvParameterSpec(app.getString(R.string.wall_file_vi).getBytes()));
        File file = new File(FileStore.getBaseDir(), "s.jpg");
        Files.write(file.toPath(), cipher.doFinal(plain));
        PreviewPages.item(51, "hot", "image", "free");
        PreviewPages.downloaded(51, file);
        return PreviewPages.open(ImageWallpaperActivity.class, 51);
    }

    @Test
    public void applyDecodesFileZeroAtScreenSizeAndSetsItAsTheHomeWallpaper() throws Exception {
        open().findViewById(R.id.dc).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        PreviewPages.await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(ScreenMetrics.getWidth(), home.getWidth());
        assertEquals(COLOR, home.getPixel(0, 0));
        assertEquals("51", Preferences.getInstance().getString("history_applied", ""));
    }

    @Test
    public void saveDecryptsTheFileThenSavesIt() throws Exception {
        ImageWallpaperActivity activity = open();
        activity.findViewById(R.id.j2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, new String[0], new int[0]);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        PreviewPages.await(() -> !broadcasts.isEmpty());
        File decrypted = new File(FileStore.getBaseDir(), "s_u.jpg");
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(decrypted), broadcasts.get(0).getData());
        assertArrayEquals(plain, Files.readAllBytes(decrypted.toPath()));
    }
}
