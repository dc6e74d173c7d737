/*
 * Plain holder of mediation state: a Bundle made in the constructor, two boolean flags with
 * setters and getters, a k_2 reference and View fields, plus empty View hooks for subclasses to
 * override.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.k_2;
import com.google.android.gms.internal.ads.pt;

import java.util.Map;

@pt
@Deprecated
public class q_2
{
    protected Bundle c;
    protected boolean b;
    protected boolean a;
    protected View d;
    private View e;
    private boolean g;
    private k_2 f;
    
    /**
     * c() hands out this same Bundle, so callers add extras to it in place.
     */
    public q_2() {
        this.c = new Bundle();
    }
    
    @Deprecated
    public void a(final View view) {
    }
    
    public void a(final View view, final Map<String, View> map, final Map<String, View> map2) {
    }
    
    /**
     * The final setters are told apart by name and parameter type: a(k_2) stores f, a(boolean)
     * stores a and b(boolean) stores b.
     */
    public final void a(final k_2 f) {
        this.f = f;
    }
    
    public final void a(final boolean a) {
        this.a = a;
    }
    
    public final boolean a() {
        return this.a;
    }
    
    public void b(final View view) {
    }
    
    public final void b(final boolean b) {
        this.b = b;
    }
    
    public final boolean b() {
        return this.b;
    }
    
    public final Bundle c() {
        return this.c;
    }
    
    public void c(final View view) {
    }
    
    public View d() {
        return this.d;
    }
    
    public void e() {
    }
    
    public final View f() {
        return this.e;
    }
    
    public final k_2 g() {
        return this.f;
    }
    
    public boolean h() {
        return this.g;
    }
}
