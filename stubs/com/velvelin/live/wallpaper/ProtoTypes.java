// Stand-in for protobuf's Field message: its Kind enum of field types, numbered 0 to 18.
package com.velvelin.live.wallpaper;

public final class ProtoTypes {

    public enum Kind {
        TYPE_UNKNOWN, TYPE_DOUBLE, TYPE_FLOAT, TYPE_INT64, TYPE_UINT64, TYPE_INT32, TYPE_FIXED64,
        TYPE_FIXED32, TYPE_BOOL, TYPE_STRING, TYPE_GROUP, TYPE_MESSAGE, TYPE_BYTES, TYPE_UINT32,
        TYPE_ENUM, TYPE_SFIXED32, TYPE_SFIXED64, TYPE_SINT32, TYPE_SINT64;

        /** The kind with this number, or null for an unknown number. */
        public static Kind forNumber(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }
}
