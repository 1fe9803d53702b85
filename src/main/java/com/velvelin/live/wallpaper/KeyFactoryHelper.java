package com.velvelin.live.wallpaper;

/**
 * Lets keys be created straight from KeyData through the wrapped KeyFactory.
 */
public final class KeyFactoryHelper<KeyFormatProtoT extends ProtoMessage, KeyProtoT extends ProtoMessage> {
    public final KeyFactory<KeyFormatProtoT, KeyProtoT> keyFactory;

    public KeyFactoryHelper(KeyFactory<KeyFormatProtoT, KeyProtoT> keyFactory) {
        this.keyFactory = keyFactory;
    }

    // Parses the key format, validates it, then creates a key from it.
    public final KeyProtoT createKey(KeyData keyData) {
        KeyFormatProtoT keyFormatProto = keyFactory.parseKeyFormat(keyData);
        // Order matters: createKey only ever receives a format that passed validation.
        keyFactory.validateKeyFormat(keyFormatProto);
        return keyFactory.createKey(keyFormatProto);
    }
}
