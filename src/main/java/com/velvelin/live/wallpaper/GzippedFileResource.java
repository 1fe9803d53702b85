/*
 * Exposes a file as a keyed resource. openStream opens the file, readCompressedBytes gzips its
 * whole content into memory, and getCacheInfo wraps those bytes, named with label, in a
 * MediaFormat. getKey returns url, not label. A missing file or an I/O failure yields null rather
 * than an exception.
 */
package com.velvelin.live.wallpaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzippedFileResource implements StreamSource {

    @NonNull
    public final String label;
    @NonNull
    public final File file;
    @NonNull
    public final String url;

    public GzippedFileResource(@NonNull String label, @NonNull String url, @NonNull File file) {
        this.label = label;
        this.url = url;
        this.file = file;
    }

    @Override
    @NonNull
    public String getKey() {
        return url;
    }

    @Override
    @Nullable
    public MediaPlaybackInfo.Payload.MediaFormat getCacheInfo() {
        byte[] resourceBytes = readCompressedBytes();
        if (resourceBytes != null) {
            MediaPlaybackInfo.Payload.MediaFormat.Builder builder = MediaPlaybackInfo.Payload.MediaFormat.builder();
            builder.setContents(resourceBytes);
            builder.setName(label);
            return builder.build();
        } else {
            return null;
        }
    }

    @Nullable
    public final byte[] readCompressedBytes() {
        try {
            byte[] buffer = new byte[8192];
            try (InputStream inputStream = openStream();
                 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 GZIPOutputStream outputStream = new GZIPOutputStream(baos)) {

                // Try-with-resources skips closing a null resource, so returning here is allowed;
                // the two output streams are still closed.
                if (inputStream == null) {
                    return null;
                }

                int count;
                while ((count = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                }

                // finish() writes the gzip trailer into baos before toByteArray reads it, because
                // the close at the end of the block would come too late for the returned array.
                outputStream.finish();

                return baos.toByteArray();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    @Nullable
    public InputStream openStream() {
        // Returns null for a directory or an absent path, and also for a file that cannot be
        // opened.
        if (file.exists() && file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
            }
        }
        return null;
    }
}
