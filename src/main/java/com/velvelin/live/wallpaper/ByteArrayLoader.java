/*
 * Lets Glide load images from a byte array held in memory. A factory builds a loader, and the
 * loader's ByteConverter turns the array into either a ByteBuffer or an InputStream. buildLoadData
 * keys each request on the array and gives a fetcher the same converter. The fetcher converts the
 * array within loadData and reports the result as local data. Neither factory holds state, so
 * their teardown methods have nothing to release.
 */
package com.velvelin.live.wallpaper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    public final ByteConverter<Data> converter;

    public interface ByteConverter<Data> {
        Data convert(byte[] model);

        Class<Data> getDataClass();
    }

    public static class ByteBufferLoaderFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteConverter<ByteBuffer>() {

                @Override
                public ByteBuffer convert(byte[] model) {
                    // ByteBuffer.wrap shares the array rather than copying it, so later writes to
                    // the array show through the buffer.
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }

        /**
         * Nothing to free, because build keeps no reference to the loaders it creates.
         */
        @Override
        public void teardown() {
        }

    }

    public static class InputStreamLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {

        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteConverter<InputStream>() {

                @Override
                public InputStream convert(byte[] model) {
                    // Each call opens a new stream over the same array, starting at offset zero.
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }

        @Override
        public void teardown() {
        }

    }

    public ByteArrayLoader(ByteConverter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, which are identity-based for Java
        // arrays. Two arrays with equal contents therefore get different cache keys.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Accepts every byte array, including an empty one, so this loader never passes a byte[]
        // model on to another loader.
        return true;
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {

        public final byte[] data;
        public final ByteConverter<Data> converter;

        public ByteArrayFetcher(byte[] data, ByteConverter<Data> converter) {
            this.data = data;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // Conversion runs on the calling thread and the callback fires exactly once.
            // onLoadFailed is never called, so an exception from the converter propagates to the
            // caller.
            callback.onDataReady(converter.convert(data));
        }

        /**
         * cleanup and cancel do nothing, because the work finishes inside loadData and holds no
         * open resource.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Taken from the converter, so it always matches the type that convert returns.
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the bytes are already in memory and no network or disk
            // read takes place.
            return DataSource.LOCAL;
        }
    }

}
