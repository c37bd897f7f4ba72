/*
 * Converts a drawable resource to bytes according to its runtime type. A BitmapDrawable's bitmap
 * is wrapped in a new BitmapDrawableResource with the pool and passed to the bitmap encoder. A
 * GifDrawable resource goes to the GIF encoder as it is. Any other drawable gives null, so callers
 * must handle a null result.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bitmap.BitmapDrawableResource;
import gif.GifDrawable;
import load.LoadOptions;
import pool.BitmapPool;

import app.pipeline.Resource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifBytesTranscoder;

  public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
      @NonNull BitmapBytesTranscoder bitmapBytesTranscoder,
      @NonNull GifBytesTranscoder gifBytesTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapBytesTranscoder = bitmapBytesTranscoder;
    this.gifBytesTranscoder = gifBytesTranscoder;
  }

  @Nullable
  @Override
  public final Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull LoadOptions options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap encoder needs a Resource<Bitmap>, so a new wrapper is made;
      // BitmapBytesTranscoder recycles this wrapper rather than toTranscode.
      BitmapDrawableResource res = BitmapDrawableResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapBytesTranscoder.transcode(res, options);
    } else if (drawable instanceof GifDrawable) {
      // Generics cannot narrow Resource<Drawable> to Resource<GifDrawable>, so a raw cast is used;
      // the instanceof check above is what makes the cast match the contents.
      return gifBytesTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
    }
    // Unsupported drawable type
    return null;
  }
}
