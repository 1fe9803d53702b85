/*
 * Lets Glide turn a WallpaperFile into an InputStream. FileLoader is both the factory and the
 * loader: it keys each load by the source file and gives it to a new Fetcher. The Fetcher reads
 * the decrypted copy if one exists, otherwise a stream that decrypts the source as it is read. It
 * keeps that stream so it can close it when Glide calls cleanup.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets Glide load a WallpaperFile: its decrypted file, else its source file decrypted as it is read.
 * Named in the manifest.
 */
public class WallpaperGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts this loader ahead of any other registered for WallpaperFile, so Glide tries
        // it first.
        registry.prepend(WallpaperFile.class, InputStream.class, new FileLoader());
    }

    static class FileLoader implements ModelLoader<WallpaperFile, InputStream>, ModelLoaderFactory<WallpaperFile, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull WallpaperFile model, int width, int height, @NonNull Options options) {
            // The key depends only on the source file, so an item keeps the same key before and
            // after its decrypted copy is made.
            return new LoadData<>(new ObjectKey(model.getSourceFile()), new Fetcher(model));
        }

        @Override
        public boolean handles(@NonNull WallpaperFile model) {
            // Every WallpaperFile is accepted; the Fetcher decides how to read it.
            return true;
        }

        @NonNull
        @Override
        public ModelLoader<WallpaperFile, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader holds no state, so this one instance serves as its own factory.
            return this;
        }

        @Override
        public void teardown() {
        }
    }

    static class Fetcher implements DataFetcher<InputStream> {
        private final WallpaperFile file;
        private InputStream stream;

        Fetcher(WallpaperFile file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // The decrypted copy is preferred when present; otherwise the source is decrypted
                // while it is read. The stream is kept in a field so cleanup can close it.
                stream = file.getFile() != null ? new FileInputStream(file.getFile())
                        : WallFileManager.openDecryptedStream(file.getSourceFile());
                callback.onDataReady(stream);
            } catch (IOException e) {
                // A file that can't be opened or decrypted is reported to Glide as a failed load
                // rather than thrown.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) {
                    // Errors on close are dropped, since the data has already been handed over by
                    // then.
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data comes from the device, not the network.
            return DataSource.LOCAL;
        }
    }
}
