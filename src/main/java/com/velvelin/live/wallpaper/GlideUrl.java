/*
 * Identifies an image URL for Glide's caches and opens it. It is built from either a URL or a
 * string, together with request headers. Equality and hashing combine the raw URL text with the
 * headers, but the disk-cache key uses only the raw URL bytes. Two keys that differ only in their
 * headers therefore write to the same disk entry. The key bytes, the escaped string and the parsed
 * URL are each computed on first use and then reused.
 */
package com.velvelin.live.wallpaper;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class GlideUrl implements Key {
  @Nullable
  public final String stringUrl;
  public final Headers headers;
  @Nullable
  public final URL url;
  @Nullable public URL safeUrl;
  @Nullable public volatile byte[] cachedBytes;
  @Nullable public String escapedUrl;
  public int hash;

  public GlideUrl(URL url) {
    this(url, Headers.DEFAULT);
  }

  public GlideUrl(String url) {
    this(url, Headers.DEFAULT);
  }

  public GlideUrl(URL url, Headers headers) {
    this.url = Preconditions.checkNotNull(url);
    this.stringUrl = null;
    this.headers = Preconditions.checkNotNull(headers);
  }

  public GlideUrl(String url, Headers headers) {
    this.url = null;
    this.stringUrl = Preconditions.checkNotNull(url);
    this.headers = Preconditions.checkNotNull(headers);
  }

  /** Returns the unmodified URL set by the constructor as a string. Does no escaping. */
  public String getRawUrlString() {
    // The constructors set exactly one of stringUrl and url to a non-null value, so the string
    // form wins whenever it exists.
    return stringUrl != null ? stringUrl : Preconditions.checkNotNull(url).toString();
  }

  /**
   * Returns the URL as a string with special characters escaped.
   *
   * @see Uri#encode(String, String)
   */
  public String getSafeStringUrl() {
    return getEscapedUrl();
  }

  public URL getUrl() throws MalformedURLException {
    return getSafeUrl();
  }

  public final byte[] getCacheKeyBytes() {
    if (cachedBytes == null) {
      // CHARSET is the UTF-8 constant from Glide's Key interface. Concurrent first calls may each
      // compute the bytes, but every call gets equal contents.
      cachedBytes = getRawUrlString().getBytes(CHARSET);
    }

    return cachedBytes;
  }

  public Map<String, String> getHeaders() {
    return headers.getHeaders();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GlideUrl) {
      GlideUrl other = (GlideUrl) o;
      return getRawUrlString().equals(other.getRawUrlString())
          && headers.equals(other.headers);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Zero means the hash is not yet computed, so a key whose combined hash is 0 is recomputed on
    // every call.
    if (hash == 0) {
      hash = getRawUrlString().hashCode();
      hash = 31 * hash + headers.hashCode();
    }
    return hash;
  }

  @Override
  public String toString() {
    return getRawUrlString();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(getCacheKeyBytes());
  }

  public final String getEscapedUrl() {
    if (TextUtils.isEmpty(escapedUrl)) {
      String unescapedUrl = !TextUtils.isEmpty(stringUrl) ? stringUrl : Preconditions.checkNotNull(url).toString();
      // The escaped URL is computed once. For example "a b" becomes "a%20b". '%' is in the
      // allowed set, so an existing "%20" is left as it is.
      escapedUrl = Uri.encode(unescapedUrl, "@#&=*+-_.,:!?()/~'%;$");
    }
    return escapedUrl;
  }

  public final URL getSafeUrl() throws MalformedURLException {
    if (safeUrl == null) {
      // new URL throws MalformedURLException when the escaped string has no known protocol.
      // Nothing is cached in that case, so the next call tries again.
      safeUrl = new URL(getEscapedUrl());
    }
    return safeUrl;
  }
}
