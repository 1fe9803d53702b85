package com.velvelin.live.wallpaper;

import java.io.File;

/**
 * A downloaded, encrypted wallpaper file and, once decrypted, its plain copy.
 */
public class WallpaperFile {
    private final File sourceFile;
    private File decryptedFile;

    public WallpaperFile(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    public File getSourceFile() {
        return sourceFile;
    }

    /**
     * The decrypted copy (the file itself for an entry of a package); else null until
     * WallFileManager.decryptInBackground has made it.
     */
    public File getFile() {
        return decryptedFile;
    }

    public void setDecryptedFile(File decryptedFile) {
        this.decryptedFile = decryptedFile;
    }
}
