/*
 * Holds the fields of a mediated ad as plain properties: strings, a list and a single b_2.b_3
 * entry, a Double, a k_2, an arbitrary Object, boolean flags and an extras Bundle. Getters are
 * named after their field, while setters are overloads told apart by parameter type, and the
 * String setters use other letters. Setters store references as given, with no checks, and the
 * empty View and no-argument methods are hooks for subclasses.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.b_2;
import com.google.android.gms.ads.k_2;
import com.google.android.gms.internal.ads.pt;

import java.util.List;
import java.util.Map;

@pt
public class w_2
{
    private String a;
    private List<b_2.b_3> b;
    private String c;
    private b_2.b_3 d;
    private String e;
    private String f;
    private Double g;
    private String h;
    private String i;
    private k_2 j;
    private boolean k;
    private View l;
    private View m;
    private Object n;
    private boolean p;
    private boolean q;
    private Bundle o;
    
    /**
     * The extras Bundle is created once here and returned by o(), so callers fill it in place.
     */
    public w_2() {
        this.o = new Bundle();
    }
    
    public final String a() {
        return this.a;
    }
    
    public void a(final View view) {
    }
    
    public void a(final View view, final Map<String, View> map, final Map<String, View> map2) {
    }
    
    /**
     * The a overloads write different fields by parameter type: b_3 to d, k_2 to j, Double to g,
     * Object to n, String to a, List to b and boolean to p.
     */
    public final void a(final b_2.b_3 d) {
        this.d = d;
    }
    
    public final void a(final k_2 j) {
        this.j = j;
    }
    
    public final void a(final Double g) {
        this.g = g;
    }
    
    public final void a(final Object n) {
        this.n = n;
    }
    
    public final void a(final String a) {
        this.a = a;
    }
    
    public final void a(final List<b_2.b_3> b) {
        this.b = b;
    }
    
    public final void a(final boolean p) {
        this.p = p;
    }
    
    public final List<b_2.b_3> b() {
        return this.b;
    }
    
    public void b(final View view) {
    }
    
    /**
     * String setters are offset from their getters: b(String) feeds c(), c(String) feeds e(),
     * d(String) feeds f(), e(String) feeds h() and f(String) feeds i().
     */
    public final void b(final String c) {
        this.c = c;
    }
    
    /**
     * b(boolean) sets q, read back by q(), while a(boolean) sets p, read back by p().
     */
    public final void b(final boolean q) {
        this.q = q;
    }
    
    public final String c() {
        return this.c;
    }
    
    public final void c(final String e) {
        this.e = e;
    }
    
    public final b_2.b_3 d() {
        return this.d;
    }
    
    public final void d(final String f) {
        this.f = f;
    }
    
    public final String e() {
        return this.e;
    }
    
    public final void e(final String h) {
        this.h = h;
    }
    
    public final String f() {
        return this.f;
    }
    
    public final void f(final String i) {
        this.i = i;
    }
    
    public final Double g() {
        return this.g;
    }
    
    public final String h() {
        return this.h;
    }
    
    public final String i() {
        return this.i;
    }
    
    public final k_2 j() {
        return this.j;
    }
    
    public boolean k() {
        return this.k;
    }
    
    public View l() {
        return this.l;
    }
    
    public final View m() {
        return this.m;
    }
    
    public final Object n() {
        return this.n;
    }
    
    public final Bundle o() {
        return this.o;
    }
    
    public final boolean p() {
        return this.p;
    }
    
    public final boolean q() {
        return this.q;
    }
    
    public void r() {
    }
}
