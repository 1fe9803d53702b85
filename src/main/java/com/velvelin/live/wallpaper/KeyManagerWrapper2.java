package com.velvelin.live.wallpaper;

/**
 * Lets keys be created straight from KeyData through the wrapped KeyManager2.
 */
public final class KeyManagerWrapper2<KeyFormatProtoT extends ProtoMessage, KeyProtoT extends ProtoMessage> {
    public final KeyManager2<KeyFormatProtoT, KeyProtoT> keyManager;

    public KeyManagerWrapper2(KeyManager2<KeyFormatProtoT, KeyProtoT> primitiveSet) {
        this.keyManager = primitiveSet;
    }

    // Parses the key format, validates it, then creates a key from it.
    public final KeyProtoT createKey(KeyData keyData) {
        KeyFormatProtoT keyFormatProto = keyManager.parseKeyFormat(keyData);
        // Order matters: createKey only ever receives a format that passed validation.
        keyManager.validateKeyFormat(keyFormatProto);
        return keyManager.createKey(keyFormatProto);
    }
}
