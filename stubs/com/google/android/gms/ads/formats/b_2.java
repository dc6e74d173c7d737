// Stand-in for the AdMob SDK's native ad format class; only its nested image type b_3 is used.
package com.google.android.gms.ads.formats;

public class b_2 {

    /** A native ad image; it carries no data here. */
    public static abstract class b_3 {
    }
}
