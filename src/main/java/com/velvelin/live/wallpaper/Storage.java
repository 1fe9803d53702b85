/*
 * Declares no methods; it serves only as a type for implementers.
 */
package com.velvelin.live.wallpaper;

public interface Storage {
}
