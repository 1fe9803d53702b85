/*
 * Base for binder client proxies: build a request with createRequestParcel, fill it, then send it
 * with transactAndRead, which returns the reply once any remote exception has been rethrown.
 */
package com.velvelin.live.wallpaper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder iBinder, String descriptor) {
        this.binder = iBinder;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return this.binder;
    }

    public final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // When a RuntimeException escapes, the reply is recycled before rethrowing; a returned
            // reply belongs to the caller.
            obtain.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after this call.
            parcel.recycle();
        }
    }
}
