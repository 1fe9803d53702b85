/*
 * Checks several key helpers. AesGcmKeyFactory parses, validates and creates keys from a
 * serialized format. KeyFactoryHelper creates keys only from formats that pass validation, and
 * KeyManagerWrapper builds primitives only for the classes its key manager supports.
 * KmsClientRegistry returns the client that supports a URI or throws.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class TinkKeysTest {
    // Key format wire bytes: params {iv size 16}, key size 32.
    private static final byte[] FORMAT_IV16_KEY32 = {0x0A, 2, 0x08, 16, 0x10, 32};
    /**
     * The first two tests share this one factory, built for GcmKeyFormat with a GcmKeyManager.
     */
    private final AesGcmKeyFactory factory = new AesGcmKeyFactory(new GcmKeyManager(), GcmKeyFormat.class);

    @Test
    public void aesKeyFactoryValidatesSizesAndCreatesKeyOfFormatSize() {
        GcmKeyFormat format = (GcmKeyFormat) factory.parseKeyFormat(KeyData.copyFrom(FORMAT_IV16_KEY32));
        factory.validateKeyFormat(format);
        GcmKey key = (GcmKey) factory.createKey(format);
        // The created key takes both its value length and its IV size from the parsed format.
        assertEquals(32, key.keyValue.size());
        assertEquals(16, key.params.getIvSize());
        // Formats built directly with these other sizes must fail validateKeyFormat.
        assertThrows(GeneralSecurityException.class,
                () -> factory.validateKeyFormat(new GcmKeyFormat(24, new GcmKeyFormat.Params(16))));
        assertThrows(GeneralSecurityException.class,
                () -> factory.validateKeyFormat(new GcmKeyFormat(16, new GcmKeyFormat.Params(8))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void keyFactoryHelperCreatesKeysOnlyFromValidFormats() {
        KeyFactoryHelper<GcmKeyFormat, GcmKey> wrapper = new KeyFactoryHelper<>(factory);
        assertEquals(32, wrapper.createKey(KeyData.copyFrom(FORMAT_IV16_KEY32)).keyValue.size());
        // This format differs from FORMAT_IV16_KEY32 only in its last byte, and createKey must
        // throw instead of returning a key.
        assertThrows(GeneralSecurityException.class,
                () -> wrapper.createKey(KeyData.copyFrom(new byte[]{0x0A, 2, 0x08, 16, 0x10, 20})));
    }

    @Test
    public void keyManagerWrapperMakesSupportedPrimitivesOnly() throws Exception {
        // The anonymous subclass declares ByteCipher first and Runnable second.
        // newDefaultPrimitive yields the ByteCipher one.
        KeyManager<GcmKey> manager = new KeyManager<GcmKey>(ByteCipher.class, Runnable.class) {
        };
        KeyManagerWrapper wrapper = new KeyManagerWrapper(manager);
        assertSame(ByteCipher.class, ((PrimitiveWrapper<?>) wrapper.newDefaultPrimitive()).primitiveClass);
        assertSame(Runnable.class, ((PrimitiveWrapper<?>) wrapper.newPrimitive(Runnable.class)).primitiveClass);
        // String is not among the manager's classes, so newPrimitive throws.
        assertThrows(GeneralSecurityException.class, () -> wrapper.newPrimitive(String.class));
    }

    @Test
    public void kmsRegistryFindsTheSupportingClientOrFails() {
        KeyManagementClient aws = uri -> uri.startsWith("aws-kms://");
        KeyManagementClient gcp = uri -> uri.startsWith("gcp-kms://");
        // The clients go into a static list, so the finally block clears it to keep other tests
        // from seeing them.
        KmsClientRegistry.clients.add(aws);
        KmsClientRegistry.clients.add(gcp);
        try {
            assertSame(gcp, KmsClientRegistry.getClient("gcp-kms://keys/1"));
            // For a URI that no client claims, getClient throws rather than returning null.
            assertThrows(GeneralSecurityException.class, () -> KmsClientRegistry.getClient("other://keys/1"));
        } finally {
            KmsClientRegistry.clients.clear();
        }
    }
}
