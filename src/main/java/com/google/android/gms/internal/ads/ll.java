/*
 * Receiving side of a binder interface with the IAdapterCreator descriptor: a static helper turns
 * an IBinder into an lk, and the transaction handler reads one string argument per call code and
 * writes back the result of a, b or c.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ll extends csk implements lk
{
    public ll() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
    
    /**
     * Null gives null; a local object that already implements lk is returned as is, so
     * same-process callers reach it directly; otherwise the binder is wrapped in a new lm.
     */
    public static lk a(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        if (queryLocalInterface instanceof lk) {
            return (lk)queryLocalInterface;
        }
        return new lm(binder);
    }
    
    @Override
    protected final boolean a(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        IInterface result = null;
        switch (code) {
            case 2: {
                final boolean b = this.b(data.readString());
                reply.writeNoException();
                csl.a(reply, b);
                return true;
            }
            case 1: {
                result = this.a(data.readString());
                break;
            }
            case 3: {
                result = this.c(data.readString());
                break;
            }
            default: {
                return false;
            }
        }
        reply.writeNoException();
        csl.a(reply, result);
        return true;
    }
}
