// Stand-in for an SDK's file checksum helper: the type of a reader that turns a file into a checksum string.
package com.velvelin.live.wallpaper;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileChecksumHelper {
    public interface FileReader {
        String readFile(File file) throws FileNotFoundException;
    }
}
