/*
 * Computes a file's checksum by passing StreamUtils.checksum a buffered stream over the file,
 * reached through the FileReader interface or the static helper.
 */
package com.velvelin.live.wallpaper;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileChecksumReader implements FileChecksumHelper.FileReader {
    @Override
    public String readFile(File file) throws FileNotFoundException {
        return readChecksum(file.getPath());
    }

    public static String readChecksum(String file) throws FileNotFoundException {
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            return StreamUtils.checksum(inputStream);
        } finally {
            // Runs whether or not checksum threw. If the FileInputStream constructor threw,
            // inputStream is still null here and the FileNotFoundException propagates.
            StreamUtils.closeQuietly((Closeable) inputStream);
        }
    }
}
