// Stand-in for the AdMob SDK's Parcel helpers used when writing binder replies.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

public final class csl {

    private csl() {
    }

    /** Writes a boolean as int 1 or 0. */
    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** Writes the interface's binder, or a null binder. */
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
