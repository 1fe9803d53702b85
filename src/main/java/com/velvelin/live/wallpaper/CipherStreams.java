/*
 * Wraps an input stream so that its bytes are decrypted as they are read, using a cipher built
 * from the key, the transformation and the initialization vector.
 */
package com.velvelin.live.wallpaper;

import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypting streams for wallpaper files.
 */
public final class CipherStreams {

    /**
     * The transformation names the algorithm of the key, as in "AES/CBC/PKCS5Padding".
     */
    public static InputStream decrypt(InputStream in, byte[] key, String transformation, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // The key's algorithm is whatever comes before the first slash, or the whole string
            // when it has no slash.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, transformation.split("/")[0]),
                    new IvParameterSpec(iv));
            return new CipherInputStream(in, cipher);
        } catch (GeneralSecurityException e) {
            // Checked cipher failures, such as an unknown transformation or a wrong key or IV
            // length, come out unchecked.
            throw new IllegalStateException(e);
        }
    }
}
