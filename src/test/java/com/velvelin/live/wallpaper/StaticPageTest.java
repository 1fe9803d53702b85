/*
 * Checks the image preview page when its wallpaper files are encrypted. Applying decodes the
 * downloaded file into the home wallpaper, and saving writes a decrypted copy and broadcasts a
 * media scan for it. A downloaded zip package is unpacked, shown, saved and applied. encrypted()
 * makes a one-colour PNG twice the screen's size, encrypts it with the transformation, key and IV
 * held in string resources, and keeps the PNG bytes in plain for later comparison. Graphics run in
 * native mode so that pixels drawn by the page can be read back.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaticPageTest {
    /**
     * Every test picture is filled with this opaque colour, and the pixel checks compare against
     * it.
     */
    private static final int COLOR = 0xff00ff00;
    private final AppContext app = AppContext.get();
    /**
     * These are the PNG bytes before encryption. Each encrypted() call sets them, and they are
     * compared with the files the page writes.
     */
    private byte[] plain;

    /** A picture twice the screen's size, encrypted with the settings' cipher. */
    private byte[] encrypted() throws Exception {
        plain = Files.readAllBytes(PreviewPages.png("plain.png", COLOR, 2 * ScreenMetrics.getWidth(),
                2 * ScreenMetrics.getHeight()).toPath());
        // The transformation, key and IV all come from string resources, so the test files follow
        // whatever those resources hold. The key and IV strings are used as their default-charset
        // bytes.
        Cipher cipher = Cipher.getInstance(app.getString(R.string.wall_file_aes));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(app.getString(R.string.wall_file_key).getBytes(), "AES"),
                new IvParameterSpec(app.getString(R.string.wall_file_vi).getBytes()));
        return cipher.doFinal(plain);
    }

    /** The item's file, downloaded into the item's folder: the encrypted picture. */
    private ImageWallpaperActivity open() throws Exception {
        // The folder is the base dir's path string with the item id appended, and mkdirs creates
        // it before the write.
        File file = new File(FileStore.getBaseDir() + 51, "s.jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), encrypted());
        PreviewPages.item(51, "hot", "image", "free");
        // This marks the download as finished with this one file, so the page opens with its file
        // already present.
        PreviewPages.downloaded(51, file);
        return PreviewPages.open(ImageWallpaperActivity.class, 51);
    }

    /** Applies the page's wallpaper and returns the home screen's bitmap. */
    private Bitmap apply(ImageWallpaperActivity activity) throws Exception {
        activity.findViewById(R.id.dc).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // Applying completes after the click returns, so the test waits until the shadow wallpaper
        // manager holds a system bitmap.
        PreviewPages.await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        return shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** Saves the page's wallpaper as a user does (watch-ad choice, permissions granted): the file scanned. */
    private Uri save(ImageWallpaperActivity activity) throws Exception {
        activity.findViewById(R.id.j2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted on the shadow first, and then the result callback is called by
        // hand with empty arrays.
        activity.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, new String[0], new int[0]);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The first broadcast must be the media scanner request, and its data is the Uri of the
        // saved file.
        PreviewPages.await(() -> !broadcasts.isEmpty());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        return broadcasts.get(0).getData();
    }

    /** Draws the page as the screen would: the picture's centre as drawn. */
    private static int shown(ImageWallpaperActivity activity) {
        View page = activity.getWindow().getDecorView();
        // The whole decor view is drawn into a bitmap the size of the window, as the screen would
        // show it.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        View image = activity.findViewById(R.id.q7);
        int[] at = new int[2];
        // Window coordinates match the decor view's bitmap, so the centre pixel is at the view's
        // window position plus half its width and height.
        image.getLocationInWindow(at);
        return drawn.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2);
    }

    @Test
    public void applyDecodesFileZeroAtScreenSizeAndSetsItAsTheHomeWallpaper() throws Exception {
        Bitmap home = apply(open());
        // The source picture was twice the screen's width, and the home bitmap has exactly the
        // screen's width, so it was scaled down.
        assertEquals(ScreenMetrics.getWidth(), home.getWidth());
        assertEquals(COLOR, home.getPixel(0, 0));
        // After the apply, the history_applied preference holds the item id "51".
        assertEquals("51", Preferences.getInstance().getString("history_applied", ""));
    }

    @Test
    public void saveDecryptsTheFileThenSavesIt() throws Exception {
        // The decrypted copy is expected in the base dir itself rather than the item's folder,
        // named s_u.jpg for the file s.jpg. The scanned Uri must point to it.
        File decrypted = new File(FileStore.getBaseDir(), "s_u.jpg");
        assertEquals(Uri.fromFile(decrypted), save(open()));
        assertArrayEquals(plain, Files.readAllBytes(decrypted.toPath()));
    }

    @Test
    public void theEntryOfADownloadedSimplePackageIsSavedAndSetAsItIs() throws Exception {
        WallpaperRepository repository = app.getWallpaperModule().getRepository();
        // Item 52 has the key "simple" and one zip file. WallFileManager.buildKey derives the zip
        // password from this item, so the item is loaded before the zip is built.
        repository.load(CatalogServer.catalog(CatalogServer.item(52, "hot", ",\"key\":\"simple\",\"files\":[\"/files/52/p.zip\"]")));
        File zip = new File(app.getCacheDir(), "p.zip");
        ZipParameters entry = new ZipParameters();
        entry.setFileNameInZip("u.jpg");
        entry.setEncryptFiles(true);
        entry.setEncryptionMethod(EncryptionMethod.AES);
        // The zip's single AES-encrypted entry, u.jpg, holds the already encrypted picture, so the
        // page has to unzip and then decrypt it.
        new ZipFile(zip, WallFileManager.buildKey(repository.findById(52))).addStream(new ByteArrayInputStream(encrypted()), entry);
        CatalogServer server = new CatalogServer(null);
        server.files.put("/files/52/p.zip", Files.readAllBytes(zip.toPath()));
        ImageWallpaperActivity activity = PreviewPages.open(ImageWallpaperActivity.class, 52);
        // Before the download, the page puts a TransitionDrawable on q7. The first shown() call
        // and the 1 s of frames that follow let it settle, so cover is a stable pixel.
        PreviewPages.await(() -> ((ImageView) activity.findViewById(R.id.q7)).getDrawable() instanceof TransitionDrawable);
        shown(activity);
        PreviewPages.idle(1000);
        int cover = shown(activity);
        PreviewPages.download(52);
        // Right after the download the cover is still drawn. The picture replaces it only after
        // more frames, which is why the test waits.
        assertEquals(cover, shown(activity));
        PreviewPages.await(() -> shown(activity) == COLOR);
        assertEquals(COLOR, shown(activity));
        // Saving the unpacked entry writes exactly the plain PNG bytes.
        assertArrayEquals(plain, Files.readAllBytes(new File(save(activity).getPath()).toPath()));
        // A freshly opened page for the same item applies the picture from the downloaded package.
        assertEquals(COLOR, apply(PreviewPages.open(ImageWallpaperActivity.class, 52)).getPixel(0, 0));
        server.server.shutdown();
    }
}
