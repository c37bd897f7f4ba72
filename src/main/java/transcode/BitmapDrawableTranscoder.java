/*
 * Wraps a bitmap resource in a BitmapDrawableResource bound to the given Resources; the pixels are
 * neither converted nor encoded.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bitmap.BitmapDrawableResource;
import load.LoadOptions;

import app.pipeline.Resource;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = resources;
  }

  @Nullable
  @Override
  public final Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull LoadOptions options) {
    // A null input yields null even though the parameter is marked non-null; otherwise a new
    // wrapper is built on every call.
    return toTranscode == null ? null : new BitmapDrawableResource(resources, toTranscode);
  }
}
