/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/**
 * b() body, c() call to action, d() headline, e() icon, f() images, j() video controller.
 */
public abstract class UnifiedNativeAd extends NativeAd {

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract NativeAd.Image e();

    public abstract List<NativeAd.Image> f();

    public abstract VideoController j();
}
