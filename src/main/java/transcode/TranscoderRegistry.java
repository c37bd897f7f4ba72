/*
 * Finds a transcoder for a source class and a target class. When the target is already a supertype
 * of the source, the shared identity UnitTranscoder is returned. Otherwise entries are scanned in
 * list order, and the first one whose from class accepts the source and whose to class fits the
 * target wins. Both lookups are synchronized on the registry.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry {

  /**
   * Order matters: an earlier entry that also matches hides any later one for the same pair.
   */
  public final ArrayList<Entry<?, ?>> transcoders = new ArrayList<>();

  @NonNull
  public final synchronized <Z, R> ResourceTranscoder<Z, R> get(@NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
    // For example, asking for BitmapDrawable to Drawable returns the identity transcoder without
    // looking at the entries.
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      return (ResourceTranscoder<Z, R>) UnitTranscoder.instance;
    }
    for (Entry<?, ?> entry : transcoders) {
      // For example, an entry from Drawable to byte[] answers a request for BitmapDrawable to
      // byte[], because Drawable accepts the subclass.
      if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }

    // An unmatched pair throws instead of returning null, so the @NonNull result holds.
    throw new IllegalArgumentException("No transcoder registered to transcode from "
        + resourceClass + " to " + transcodeClass);
  }

  @NonNull
  public final synchronized ArrayList getTranscodeTypes(
      @NonNull Class resourceClass, @NonNull Class transcodeClass) {
    ArrayList transcodeClasses = new ArrayList<>();
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      transcodeClasses.add(transcodeClass);
      return transcodeClasses;
    }
    for (Entry<?, ?> entry : transcoders) {
      if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
        transcodeClasses.add(transcodeClass);
      }
    }
    return transcodeClasses;
  }

  public static final class Entry<Z, R> {
    public final Class<Z> fromClass;
    public final Class<R> toClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }
  }
}
