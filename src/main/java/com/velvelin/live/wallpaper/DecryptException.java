package com.velvelin.live.wallpaper;

/**
 * A wallpaper package could not be unpacked or decrypted.
 */
public class DecryptException extends Exception {
}
