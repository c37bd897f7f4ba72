/*
 * Encodes a bitmap resource as JPEG bytes at quality 100 and recycles the input resource, so a
 * caller must not use that resource afterwards.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import app.pipeline.Resource;
import bytes.BytesResource;
import load.LoadOptions;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapBytesTranscoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Override
  @Nullable
  public final Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull LoadOptions options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = toTranscode.get();
    // JPEG has no alpha channel, so transparent pixels do not survive in the output bytes.
    bitmap.compress(format, quality, os);
    // Recycling happens only after compress has written every byte into the stream, which is why
    // the order matters.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
