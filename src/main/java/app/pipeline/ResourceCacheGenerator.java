/*
 * Looks in the resource disk cache for an already decoded and transformed result of the current
 * request, and on a hit starts a fetcher on the cached file. startNext first finds, via a registry
 * cache, which resource classes the model can decode to and still transcode to the target class.
 * It then walks each pair of source key and resource class, building a ResourceCacheKey, until the
 * disk cache returns a file with an unused model loader. The position is kept in fields, so a
 * later startNext call resumes where the last one stopped. Fetch results arrive in onDataReady or
 * onLoadFailed and are forwarded to the callback tagged RESOURCE_DISK_CACHE.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import app.load.DataSource;
import app.load.Signature;
import app.load.Transformation;
import app.model.ModelLoader;
import app.provider.ModelToResourceClassCache;
import app.util.MultiClassKey;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

  public final DecodeHelper<?> helper;
  public final DataFetcherGenerator.FetcherReadyCallback callback;

  /**
   * Index into helper.getCacheKeys(). Together with resourceClassIndex, it marks the current
   * position in the search.
   */
  public int sourceIndex;
  /**
   * Starts at -1 so the first loop pass raises it to 0.
   */
  public int resourceClassIndex = -1;

  public Signature sourceKey;
  public File cacheFile;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  /**
   * Volatile so that cancel reads the value most recently written by startNext.
   */
  public volatile ModelLoader.LoadData<?> loadData;
  public ResourceCacheKey currentKey;

  public ResourceCacheGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    ArrayList keys = helper.getCacheKeys();
    // With no source keys there is nothing to look up, so no fetcher is started.
    if (keys.isEmpty()) {
      return false;
    }
    Registry registry = helper.glideContext.registry;
    Class<?> modelClass = helper.model.getClass();
    Class<?> registeredResourceClass = helper.resourceClass;
    Class<?> transcodeClass = helper.transcodeClass;
    ModelToResourceClassCache classCache = registry.modelToResourceClassCache;
    AtomicReference<MultiClassKey> keyRef = classCache.resourceClassKeyRef;
    // Takes the shared reusable key out of the reference so no other caller reuses it while its
    // fields are overwritten. If another caller holds it, a new key is made instead.
    MultiClassKey classKey = keyRef.getAndSet(null);
    if (classKey == null) {
      classKey = new MultiClassKey(modelClass, registeredResourceClass, transcodeClass);
    } else {
      classKey.first = modelClass;
      classKey.second = registeredResourceClass;
      classKey.third = transcodeClass;
    }
    List resourceClasses;
    synchronized (classCache.registeredResourceClassCache) {
      resourceClasses = classCache.registeredResourceClassCache.getOrDefault(classKey, null);
    }
    // Hands the key back for reuse once the map lookup is done.
    keyRef.set(classKey);
    // On a miss, computes the list and stores it for this model, resource and transcode class
    // triple.
    if (resourceClasses == null) {
      ArrayList found = new ArrayList();
      List<Class<?>> dataClasses = registry.modelLoaderRegistry.getDataClasses(modelClass);
      for (Class<?> dataClass : dataClasses) {
        List<Class<?>> decodedClasses = registry.decoderRegistry.getResourceClasses(dataClass, registeredResourceClass);
        for (Class<?> decodedClass : decodedClasses) {
          List<?> transcodeClasses = registry.transcoderRegistry.getTranscodeClasses(decodedClass, transcodeClass);
          // Keeps a decoded class only if some transcoder reaches the target class, and only once
          // even when several data classes decode to it.
          if ((!transcodeClasses.isEmpty()) && (!found.contains(decodedClass))) {
            found.add(decodedClass);
          }
        }
      }
      resourceClasses = Collections.unmodifiableList(found);
      registry.modelToResourceClassCache.put(modelClass, registeredResourceClass, transcodeClass, resourceClasses);
    }
    if (resourceClasses.isEmpty()) {
      // A request transcoding to File gets false instead of an error when no resource class fits.
      if (File.class.equals(this.helper.transcodeClass)) {
        return false;
      } else {
        throw new IllegalStateException("Failed to find any load path from "
          + this.helper.model.getClass() + " to " + this.helper.transcodeClass);
      }
    }

    // Advances the resource class first, then the source key. With 2 keys and 3 classes, the pairs
    // run (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), and the method returns false after that. It
    // stops as soon as a cached file with an unused loader is found.
    while (modelLoaders == null || !hasNextModelLoader()) {
      resourceClassIndex++;
      if (resourceClassIndex >= resourceClasses.size()) {
        sourceIndex++;
        if (sourceIndex >= keys.size()) {
          return false;
        }
        resourceClassIndex = 0;
      }

      Signature sourceKey = (Signature) keys.get(sourceIndex);
      Class<?> resourceClass = (Class<?>) resourceClasses.get(resourceClassIndex);
      Transformation transformation =
          this.helper.getTransformation(resourceClass);
      currentKey =
          new ResourceCacheKey(
            helper.glideContext.arrayPool,
            sourceKey,
            helper.signature,
            helper.width,
            helper.height,
            transformation,
            resourceClass,
             helper.options);
      // A cache miss leaves modelLoaders as it was, so the loop moves on to the next pair.
      cacheFile = ((Engine.LazyDiskCacheProvider) helper.diskCacheProvider).getDiskCache().get(currentKey);
      if (cacheFile != null) {
        this.sourceKey = sourceKey;
        modelLoaders = helper.glideContext.registry.getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    // Cleared so cancel never acts on load data from an earlier attempt.
    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.buildLoadData(
              cacheFile,  helper.width,  helper.height,
              helper.options);
      // A loader is used only if it builds load data and the helper has a load path for that data
      // class; otherwise the next loader is tried.
      if (loadData != null && helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
        started = true;
        loadData.fetcher.loadData(helper.priority, this);
      }
    }

    // False here means the current file's loaders ran out without starting. A later call then
    // resumes from the next class or key.
    return started;
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Read once into a local so the null check and the cancel act on the same value.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    // Reports currentKey, the resource cache key being fetched, as the failed key.
    callback.onDataFetcherFailed(currentKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }

  @Override
  public void onDataReady(Object data) {
    // Passes the source key of the hit and currentKey, so the callback gets both the original
    // source and the resource cache entry.
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, currentKey);
  }
}
