// Stand-in for Tink's Validators: an AES key has 16 or 32 bytes.
package com.velvelin.live.wallpaper;

import java.security.InvalidAlgorithmParameterException;

public final class KeySizeValidator {
    public static void validate(int sizeInBytes) throws InvalidAlgorithmParameterException {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("AES key size " + sizeInBytes + " is not 16 or 32 bytes");
        }
    }
}
