// Stand-in for Tink's KeyTypeManager.KeyFactory: parses, validates and creates keys of one key format.
package com.velvelin.live.wallpaper;

public abstract class KeyFactory<KeyFormatProtoT extends ProtoMessage, KeyProtoT> {
    public final Class<KeyFormatProtoT> keyFormatClass;

    public KeyFactory(Class<KeyFormatProtoT> keyFormatClass) {
        this.keyFormatClass = keyFormatClass;
    }

    public abstract KeyFormatProtoT parseKeyFormat(KeyData keyData);

    public abstract void validateKeyFormat(KeyFormatProtoT keyFormat);

    public abstract KeyProtoT createKey(KeyFormatProtoT keyFormat);
}
