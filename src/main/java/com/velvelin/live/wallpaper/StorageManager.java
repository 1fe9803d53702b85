/*
 * Implements Storage with an empty body, adding no state or behaviour.
 */
package com.velvelin.live.wallpaper;

public class StorageManager implements Storage {
}
