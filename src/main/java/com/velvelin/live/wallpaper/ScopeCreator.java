/*
 * Rebuilds a Scope from a parcel written in field-tagged form. The object header gives the end
 * offset, and each field header is then read and dispatched by its id. Id 1 is read as an int
 * version and id 2 as the scope URI string.
 */
package com.velvelin.live.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * Creates Scope instances from a parcel.
 */
public final class ScopeCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String scopeUri = null;
        // Unknown field ids are skipped rather than rejected, so extra fields do not break
        // reading. If a field is absent, version stays 0 and scopeUri stays null when the Scope is
        // built.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Scope(version, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
