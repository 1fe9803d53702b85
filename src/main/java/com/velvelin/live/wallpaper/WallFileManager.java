/*
 * Turns stored wallpaper files into usable files under FileStore's base directory. A single source
 * file is decrypted with CipherStreams, using algorithm, key and IV strings loaded from resources
 * when the class loads, into a cached name ending in _u.jpg; decryptInBackground does this off the
 * calling thread. Zip packages go through decryptWallpaper: for the simple and 3d_cool keys each
 * entry is opened with a password from buildKey when the archive is encrypted, then decrypted,
 * while other keys are just extracted. Both zip paths name their output files with buildEntryFile.
 */
package com.velvelin.live.wallpaper;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallFileManager {
    /**
     * Each of these five strings is read once, at class load, through App.getContext(); the last
     * two are parsed as ints in buildKey.
     */
    public static final String wallFileAes = getString(StringIds.wall_file_aes);
    public static final String wallFileKey = getString(StringIds.wall_file_key);
    public static final String wallFileVi = getString(StringIds.wall_file_vi);
    public static final String wallFileConstant1 = getString(StringIds.wall_file_constant1);
    public static final String wallFileConstant2 = getString(StringIds.wall_file_constant2);

    public static File getDecryptedFile(String name) {
        return getCachedFile(name);
    }

    public static File getCachedFile(String name) {
        String basePath = FileStore.getBaseDir();
        // Only the part before the first dot is kept, so wall.v2.png and wall.jpg both map to
        // baseDir + wall_u.jpg; a name with no dot is used whole.
        int dotIndex = name.indexOf(".");

        String baseName = dotIndex >= 0 ? name.substring(0, dotIndex) : name;
        StringBuilder builder = new StringBuilder();
        // The path is plain concatenation, so the base dir must end with a separator for the file
        // to land inside it.
        builder.append(basePath);
        builder.append(baseName);
        builder.append("_u.jpg");
        return new File(builder.toString());
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return ResUtil.getString(App.getContext(), resId, formatArgs);
    }

    public static InputStream openDecryptedStream(File file) throws FileNotFoundException {
        InputStream inputStream = StreamWrapper.wrap(new FileInputStream(file));
        // Key and IV bytes come from getBytes() in the platform default charset; the caller must
        // close the returned stream.
        InputStream decryptedStream = CipherStreams.decrypt(inputStream, wallFileKey.getBytes(), wallFileAes, wallFileVi.getBytes());
        return StreamWrapper.unwrap(decryptedStream);
    }

    /**
     * Decrypts the wallpaper's source file in the background, stores the result on it and then
     * runs {@code onDone}; a wallpaper already decrypted is used as it is.
     */
    public static void decryptInBackground(final WallpaperFile wallpaper, final Runnable onDone) {
        // A non-null getFile() counts as already decrypted, so onDone runs at once on the calling
        // thread and no task is queued.
        if (wallpaper.getFile() != null) {
            onDone.run();
            return;
        }
        AsyncExecutor.execute(new AsyncExecutor.AsyncTask<File>() {
            /**
             * Computes a value, or throws an exception if unable to do so.
             *
             * @return computed result
             * @throws IOException if unable to compute a result
             */
            @Nullable
            @Override
            public File doInBackground() throws IOException {
                // The output path comes from the source file's name, so decrypting the same source
                // again overwrites the earlier result.
                File decryptedFile = WallFileManager.getDecryptedFile(wallpaper.getSourceFile().getName());
                try (InputStream decryptedStream = WallFileManager.openDecryptedStream(wallpaper.getSourceFile());
                     FileOutputStream fileOutputStream = new FileOutputStream(decryptedFile)) {
                    byte[] buffer = new byte[4096];
                    int wrote;
                    while ((wrote = decryptedStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, wrote);
                        fileOutputStream.flush();
                    }
                }
                return decryptedFile;
            }

            /**
             * Consumes the {@code retval} when it is computed successfully.
             *
             * @param retval the computation result
             */
            @Override
            public void onPostExecute(@Nullable File retval) {
                // onDone runs only after a non-null file has been stored on the wallpaper.
                if (retval != null) {
                    wallpaper.setDecryptedFile(retval);
                    onDone.run();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public static void decryptWallpaper(PurchaseItem purchaseItem, String string, String string2) throws DecryptException {
        File file = new File(string);
        // A missing package returns quietly, without throwing.
        if (!file.exists()) {
            return;
        }

        try {
            // Only these two keys get a password and per-entry decryption; both branches use the
            // item id as the output name prefix.
            if ("simple".equals(purchaseItem.getKey())
                    || "3d_cool".equals(purchaseItem.getKey())) {
                decryptZipWallpaper(purchaseItem, string, String.valueOf(purchaseItem.getId()), string2);
            } else {
                extractZip(string, String.valueOf(purchaseItem.getId()), string2);
            }
        } catch (Exception exception) {
            // Any failure is printed and then replaced by a DecryptException that carries no
            // cause.
            exception.printStackTrace();
            throw new DecryptException();
        }
    }

    public static void extractZip(String string, String string2,
                                       String string3) throws IOException {

        ZipFile localZipFile = new ZipFile(string);

        // Entries whose names match up to the first dot land on the same file, and later ones
        // overwrite earlier ones.
        for (FileHeader entry : localZipFile.getFileHeaders()) {
            File file = buildEntryFile(string2, string3, entry);
            try (ZipInputStream zipInputStream = localZipFile.getInputStream(entry);
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int wrote;
                while ((wrote = zipInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, wrote);
                    outputStream.flush();
                }
            }
        }
    }

    public static void decryptZipWallpaper(PurchaseItem purchaseItem, String string, String string2, String string3) throws IOException {
        ZipFile localZipFile = new ZipFile(string);
        // The zip password is set only when zip4j reports the archive as encrypted; each entry is
        // still run through CipherStreams below.
        if (localZipFile.isEncrypted()) {
            localZipFile.setPassword(buildKey(purchaseItem));
        }

        for (FileHeader entry : localZipFile.getFileHeaders()) {
            File file = buildEntryFile(string2, string3, entry);

            // Closing the entry stream closes its file; the cipher streams over it hold none.
            try (ZipInputStream zipInputStream = localZipFile.getInputStream(entry);
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                InputStream inputStream = StreamWrapper.wrap(zipInputStream);
                inputStream = CipherStreams.decrypt(inputStream, wallFileKey.getBytes(), wallFileAes, wallFileVi.getBytes());
                inputStream = StreamWrapper.unwrap(inputStream);

                byte[] buffer = new byte[4096];
                int wrote;
                while ((wrote = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, wrote);
                    outputStream.flush();
                }
            }
        }
    }

    public static char[] buildKey(PurchaseItem purchaseItem) {
        if ("simple".equals(purchaseItem.getKey())) {
            // The product is a long because of 5L; for example, id 3 gives 15 minus constant1,
            // written as decimal digits; Integer.parseInt throws if the constant is not numeric.
            return String.valueOf(5L * purchaseItem.getId() - Integer.parseInt(wallFileConstant1)).toCharArray();
        } else if ("3d_cool".equals(purchaseItem.getKey())) {
            // Addition runs left to right, so 17*id and constant2 are summed as numbers before
            // "jie" is appended.
            String s = purchaseItem.getId() * 17L + Integer.parseInt(wallFileConstant2) + "jie";
            return s.toCharArray();
        } else {
            // Any other key gets this fixed password.
            return "unkown".toCharArray();
        }
    }

    public static File buildEntryFile(String string, String string2, FileHeader zipEntry) {
        String basePath = FileStore.getBaseDir();
        String name = zipEntry.getFileName();
        int dotIndex = name.indexOf(".");
        String baseName = dotIndex >= 0 ? name.substring(0, dotIndex) : name;

        // For example, prefix 42, entry bg.png and suffix .png give baseDir + 42_bg.png; an entry
        // in a folder keeps its slash, so that folder must already exist.
        File file = new File(basePath + string + "_" + baseName + string2);
        return file;
    }

}
