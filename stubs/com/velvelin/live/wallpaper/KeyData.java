// Stand-in for protobuf's ByteString: an immutable copy of some bytes.
package com.velvelin.live.wallpaper;

public final class KeyData {
    private final byte[] bytes;

    private KeyData(byte[] bytes) {
        this.bytes = bytes;
    }

    public static KeyData copyFrom(byte[] bytes) {
        return new KeyData(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
