// Stand-in for protobuf's MapEntryLite.Metadata: the key and value types of a map field; only its type is used.
package com.velvelin.live.wallpaper;

public final class MapEntryMetadata<K, V> {
}
