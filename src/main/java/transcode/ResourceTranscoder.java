/*
 * Declares a conversion from a resource of type Z to a resource of type R under the given load
 * options; an implementation may return null when it cannot convert.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.LoadOptions;

import app.pipeline.Resource;

public interface ResourceTranscoder<Z, R> {

  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull LoadOptions options);

}
