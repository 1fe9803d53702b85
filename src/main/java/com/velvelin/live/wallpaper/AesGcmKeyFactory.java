/*
 * Turns GcmKeyFormat messages into new GcmKey messages. parseKeyFormat decodes a format from
 * KeyData with an empty extension registry, validateKeyFormat checks its key and IV sizes, and
 * createKey fills a key with fresh random bytes.
 */
package com.velvelin.live.wallpaper;

import java.security.GeneralSecurityException;

/**
 * Key factory that creates {@link GcmKey}s from {@link GcmKeyFormat}s.
 */
public final class AesGcmKeyFactory extends KeyFactory {
    public AesGcmKeyFactory(GcmKeyManager factory, Class cls) {
        super(cls);
    }

    @Override
    public final ProtoMessage parseKeyFormat(KeyData keyData) {
        return GcmKeyFormat.parseFrom(keyData, ProtoExtensions.getEmptyRegistry());
    }

    @Override
    public final Object createKey(ProtoMessage keyFormat) {
        GcmKeyFormat aesGcmKeyFormat = (GcmKeyFormat) keyFormat;
        GcmKey.Builder keyBuilder = GcmKey.newBuilder();
        // The key value is getKeySize() random bytes, so a size of 32 gives a 32-byte key; the
        // params are copied from the format as they are.
        KeyData keyData = KeyData.copyFrom(RandomBytes.generate(aesGcmKeyFormat.getKeySize()));
        keyBuilder.setKeyValue(keyData);
        keyBuilder.setParams(aesGcmKeyFormat.getParams());
        keyBuilder.setVersion(0);
        return keyBuilder.build();
    }

    @Override
    public final void validateKeyFormat(ProtoMessage keyFormat) {
        try {
            GcmKeyFormat aesGcmKeyFormat = (GcmKeyFormat) keyFormat;
            KeySizeValidator.validate(aesGcmKeyFormat.getKeySize());
            // Only IV sizes of 12 or 16 pass; a size of 8, for example, raises
            // GeneralSecurityException.
            if (aesGcmKeyFormat.getParams().getIvSize() != 12 && aesGcmKeyFormat.getParams().getIvSize() != 16) {
                throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
            }
        } catch (Throwable thrown) {
            // Any failure leaves this method unchecked, including a failed cast of the format, so
            // the override needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
