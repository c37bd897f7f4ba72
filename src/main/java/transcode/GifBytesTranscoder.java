/*
 * Pulls the raw GIF bytes out of a GifDrawable's decoder data. The decoder's backing array is
 * returned directly only when it exactly covers the buffer; otherwise the bytes are copied into a
 * new array.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import bytes.BytesResource;
import gif.GifDrawable;
import util.ByteBufferUtil;
import load.LoadOptions;

import app.pipeline.Resource;

public final class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

  @Override
  @Nullable
  public final Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull LoadOptions options) {
    ByteBuffer buffer = toTranscode.get().state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();

    final AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;

    // ArrayBuffer describes the backing array with its offset and the buffer limit, so the check
    // below can tell whether the array is exactly the data.
    final ByteBufferUtil.ArrayBuffer arrayBuffer = !buffer.isReadOnly() && buffer.hasArray()
        ? new ByteBufferUtil.ArrayBuffer(
            buffer.array(), buffer.arrayOffset(), buffer.limit())
        : null;

    final byte[] data;

    // For example, offset 0 and limit 4096 on a 4096-byte array means the whole array is the GIF
    // and is shared without copying.
    if (arrayBuffer != null && arrayBuffer.offset == 0
        && arrayBuffer.limit == arrayBuffer.data.length) {
      data = buffer.array();
    } else {
      // The duplicate has its own position, so rewinding it to 0 and reading up to limit leaves
      // the decoder buffer untouched; a limit of 1000 gives a 1000-byte copy.
      final ByteBuffer duplicate = buffer.asReadOnlyBuffer();
      data = new byte[duplicate.limit()];
      ((Buffer) duplicate).position(0);
      duplicate.get(data);
    }

    return new BytesResource(data);
  }
}
