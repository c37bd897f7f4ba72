/*
 * AppGlideModule subclass with no overrides, adding no options of its own.
 */
package com.telmevia.coloringbook.http;

import com.bumptech.glide.module.AppGlideModule;

public class GlideApp extends AppGlideModule {
}
