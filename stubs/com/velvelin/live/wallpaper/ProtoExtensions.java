// Stand-in for protobuf's ExtensionRegistryLite: the key messages have no extensions.
package com.velvelin.live.wallpaper;

public final class ProtoExtensions {
    private static final ProtoExtensions EMPTY = new ProtoExtensions();

    public static ProtoExtensions getEmptyRegistry() {
        return EMPTY;
    }
}
