package com.ixtatia.photocollage.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Marks the app's Glide module so Glide's annotation processor generates the app-wide GlideApp
 * API.
 */
@GlideModule
public class MyAppModule extends AppGlideModule {
}
