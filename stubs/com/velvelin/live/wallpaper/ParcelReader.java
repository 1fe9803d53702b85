// Stand-in for Play services' safe-parcel reader. A header holds the field id in its low 16 bits
// and the size in the high ones (0xFFFF: the size follows); an object is field 0x4F45.
package com.velvelin.live.wallpaper;

import android.os.Parcel;

public final class ParcelReader {
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header >>> 16) == 0xFFFF ? parcel.readInt() : header >>> 16;
    }

    /** Returns the end position of the object that starts here. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int end = readSize(parcel, header) + parcel.dataPosition();
        if (getFieldId(header) != 0x4F45 || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Bad object header");
        }
        return end;
    }

    public static int readInt(Parcel parcel, int header) {
        if (readSize(parcel, header) != 4) {
            throw new IllegalArgumentException("Field is not an int");
        }
        return parcel.readInt();
    }

    public static String createString(Parcel parcel, int header) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(readSize(parcel, header) + parcel.dataPosition());
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Object ends at " + end + ", read to " + parcel.dataPosition());
        }
    }
}
