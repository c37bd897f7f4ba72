package com.telmevia.coloringbook.http;

import imageloader.GlideModuleBase;

/**
 * Empty subclass whose only job is to give the app its own Glide module type.
 */
public class GlideApp extends GlideModuleBase {
}
