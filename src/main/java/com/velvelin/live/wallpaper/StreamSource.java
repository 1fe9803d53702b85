package com.velvelin.live.wallpaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Source of an {@link InputStream} and the key that identifies it.
 */
public interface StreamSource {
  /**
   * Null is allowed, so callers must check before reading.
   */
  @Nullable
  InputStream openStream();

  /**
   * A key that identifies the input stream returned in {@link #openStream()}.
   */
  @NonNull
  String getKey();

  /**
   * May be null when the source carries no cache info.
   */
  @Nullable
  CacheStore.Entry.Info getCacheInfo();
}
