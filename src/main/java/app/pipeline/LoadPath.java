/*
 * Tries each decode path in order until one returns a resource. It collects the GlideException of
 * each failed path and throws one combined GlideException if none succeeds. The public load
 * borrows the exception list from a pool and returns it in a finally block, so that list must not
 * outlive the call; the thrown exception gets a copy. The failure message naming the data,
 * resource and transcode classes is built once, in the constructor.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import app.core.Pool;
import app.load.LoadOptions;
import app.pool.FactoryPools;
import app.util.Preconditions;
import com.bumptech.glide.load.data.DataRewinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
  public final String failureMessage;
  /**
   * Supplies the scratch list that gathers failures during one load call.
   */
  public final Pool<List<Throwable>> pool;
  public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;

  public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass,
      Class<Transcode> transcodeClass,
      List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
      FactoryPools.FactoryPool pool) {
    this.pool = pool;
    // Rejecting an empty list ensures load always has at least one path to try.
    if (decodePaths.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    this.decodePaths = decodePaths;
    failureMessage = "Failed LoadPath{" + dataClass.getSimpleName()
        + "->" + resourceClass.getSimpleName()
        + "->" + transcodeClass.getSimpleName()
        + "}";
  }

  public Resource<Transcode> load(
      int width, int height, @NonNull LoadOptions options,
      DataRewinder<Data> rewinder, DecodeJob.DecodeCallback<ResourceType> decodeCallback)
      throws GlideException {
    List<Throwable> throwables = Preconditions.checkNotNull(pool.acquire());
    try {
      return load(width, height, options, rewinder, decodeCallback, throwables);
    } finally {
      // Runs even when decoding throws, so the borrowed list goes back to the pool on every exit.
      pool.release(throwables);
    }
  }

  private Resource<Transcode> load(
      int width, int height, @NonNull LoadOptions options,
      DataRewinder<Data> rewinder, DecodeJob.DecodeCallback<ResourceType> decodeCallback,
      List<Throwable> exceptions)
      throws GlideException {
    Resource<Transcode> result = null;
    for (int i = 0, size = decodePaths.size(); i < size; i++) {
      DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
      try {
        result = path.decode(width, height, options, rewinder, decodeCallback);
      } catch (GlideException e) {
        exceptions.add(e);
      }
      // A path that returns null without throwing adds nothing to exceptions, and the loop tries
      // the next path.
      if (result != null) {
        break;
      }
    }

    if (result == null) {
      // Copied because the original list is handed back to the pool in the finally block. If every
      // path returned null, the cause list is empty.
      throw new GlideException(failureMessage, new ArrayList<>(exceptions));
    }

    return result;
  }

  @Override
  public String toString() {
    return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray())  + '}';
  }
}
