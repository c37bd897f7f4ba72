/*
 * Acts as the identity transcoder and returns the resource it is given unchanged. One shared raw
 * instance serves every type, and TranscoderRegistry casts it when the source already is the
 * target type.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.LoadOptions;

import app.pipeline.Resource;

public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  public static final UnitTranscoder<?> instance = new UnitTranscoder<Object>();

  @Nullable
  @Override
  public final Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull LoadOptions options) {
    return toTranscode;
  }

}
