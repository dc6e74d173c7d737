// Stand-in for an AdMob SDK value type held by the mediation classes; it carries no data here.
package com.google.android.gms.ads;

public class k_2 {
}
