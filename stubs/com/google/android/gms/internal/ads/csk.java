// Stand-in for the AdMob SDK's Binder base: checks the interface token and hands incoming
// transactions to a(code, data, reply, flags).
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class csk extends Binder implements IInterface {

    private final String descriptor;

    protected csk(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        if (a(code, data, reply, flags)) {
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /** Handles one call; false means the code is unknown. */
    protected abstract boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
