/*
 * Checks how wallpaper files are decrypted. A loose file encrypted with the AES settings kept in
 * string resources is decrypted in the background. Zip entries are copied out unchanged for a
 * plain zip, or, for the simple and 3d_cool types, opened with a password and then decrypted. The
 * encrypt and zip helpers build those inputs inside the test, and the outputs are read back from
 * FileStore's base directory.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class WallFileManagerTest {
    private final Context context = App.getContext();

    /** Encrypts with the cipher settings of res/values. */
    private byte[] encrypt(String plain) throws Exception {
        // The transformation, key and IV all come from resources; the key and IV are the strings'
        // bytes in the default charset, so their lengths must match what AES and the
        // transformation need.
        Cipher cipher = Cipher.getInstance(context.getString(R.string.wall_file_aes));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(context.getString(R.string.wall_file_key).getBytes(), "AES"),
                new IvParameterSpec(context.getString(R.string.wall_file_vi).getBytes()));
        return cipher.doFinal(plain.getBytes());
    }

    private static File zip(String name, String password, byte[] entry) throws Exception {
        File file = new File(FileStore.getBaseDir() + name);
        ZipParameters parameters = new ZipParameters();
        parameters.setFileNameInZip("pic.jpg");
        // Encryption is switched on only when a password is given; zip4j uses the AES method only
        // for encrypted entries.
        parameters.setEncryptFiles(password != null);
        parameters.setEncryptionMethod(EncryptionMethod.AES);
        new ZipFile(file, password == null ? null : password.toCharArray())
                .addStream(new ByteArrayInputStream(entry), parameters);
        return file;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void decryptsAFileWithTheSettingsCipherInTheBackground() throws Exception {
        File source = new File(FileStore.getBaseDir() + "photo.bin");
        Files.write(source.toPath(), encrypt("a picture"));
        WallpaperFile wallpaper = new WallpaperFile(source);
        boolean[] done = new boolean[1];
        // Decryption runs off the calling thread and reports through the callback, which sets the
        // flag; the loop waits up to 300 rounds of 10 ms, about three seconds, idling the main
        // looper so a callback posted there can run.
        WallFileManager.decryptInBackground(wallpaper, () -> done[0] = true);
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result replaces the wallpaper's file: photo.bin is decrypted into photo_u.jpg in the
        // same directory.
        assertEquals(new File(FileStore.getBaseDir() + "photo_u.jpg"), wallpaper.getFile());
        assertEquals("a picture", read(wallpaper.getFile().getPath()));
    }

    @Test
    public void unzipsPlainZipsAndPasswordZipsOfSimpleAnd3dCoolItems() throws Exception {
        File plain = zip("plain.zip", null, "plain".getBytes());
        // A plain zip for a video item: the entry is copied out unchanged and named id_pic plus
        // the extension argument, so here 3_pic.jpg.
        WallFileManager.decryptWallpaper(new PurchaseItem(3L, "video", Collections.emptyList()), plain.getPath(), ".jpg");
        assertEquals("plain", read(FileStore.getBaseDir() + "3_pic.jpg"));

        // 5 * 300 - 1000 and 17 * 300 + 2000 "jie", with the constants of res/values.
        File simple = zip("simple.zip", "500", encrypt("simple"));
        // With id 300 the passwords work out to 5 * 300 - 1000 = 500 and 17 * 300 + 2000 = 7100
        // plus jie; the entry holds AES ciphertext, and the decrypted text is written to
        // 300_pic.png, whose extension comes from the argument rather than from the entry name
        // pic.jpg.
        WallFileManager.decryptWallpaper(new PurchaseItem(300L, "simple", Collections.emptyList()), simple.getPath(), ".png");
        assertEquals("simple", read(FileStore.getBaseDir() + "300_pic.png"));
        File cool = zip("cool.zip", "7100jie", encrypt("3d"));
        // The same id and extension give the same output name, so the 3d_cool result replaces the
        // earlier 300_pic.png.
        WallFileManager.decryptWallpaper(new PurchaseItem(300L, "3d_cool", Collections.emptyList()), cool.getPath(), ".png");
        assertEquals("3d", read(FileStore.getBaseDir() + "300_pic.png"));
    }

    @Test(expected = DecryptException.class)
    public void brokenFileGivesDecryptException() throws Exception {
        File broken = new File(FileStore.getBaseDir() + "broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes());
        // A file that is not a zip must end in DecryptException.
        WallFileManager.decryptWallpaper(new PurchaseItem(1L, "simple", Collections.emptyList()), broken.getPath(), ".png");
    }
}
