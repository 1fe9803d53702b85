/*
 * Maps input bytes plus parameter bytes to output bytes; may throw GeneralSecurityException.
 */
package com.velvelin.live.wallpaper;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] transform(byte[] input, byte[] params) throws GeneralSecurityException;
}
