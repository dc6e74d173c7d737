// Stand-in for the AdMob SDK's adapter-creator binder interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface lk extends IInterface {

    /** Call 1: an adapter for the class name, or null. */
    IInterface a(String className) throws RemoteException;

    /** Call 2: whether an adapter exists for the class name. */
    boolean b(String className) throws RemoteException;

    /** Call 3: another adapter kind for the class name, or null. */
    IInterface c(String className) throws RemoteException;
}
