// Stand-in for the AdMob SDK's adapter-creator proxy: sends lk calls across a remote binder.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class lm implements lk {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";

    private final IBinder remote;

    public lm(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IInterface a(String className) throws RemoteException {
        return callForInterface(1, className);
    }

    @Override
    public boolean b(String className) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(className);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IInterface c(String className) throws RemoteException {
        return callForInterface(3, className);
    }

    private IInterface callForInterface(int code, String className) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(className);
            remote.transact(code, data, reply, 0);
            reply.readException();
            IBinder binder = reply.readStrongBinder();
            if (binder == null) {
                return null;
            }
            // A same-process binder may be the interface object itself; otherwise wrap it.
            if (binder instanceof Binder) {
                String descriptor = binder.getInterfaceDescriptor();
                IInterface local = descriptor == null ? null : binder.queryLocalInterface(descriptor);
                if (local != null) {
                    return local;
                }
            }
            return () -> binder;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
