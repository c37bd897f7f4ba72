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

/**
 * Searches the disk cache for a transformed resource by pairing every source key with every
 * resource class that can be decoded and transcoded. It starts the first fetcher whose data class
 * has a load path.
 */
public final class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

  public final DecodeHelper<?> helper;
  public final DataFetcherGenerator.FetcherReadyCallback callback;

  public int sourceIndex;
  /**
   * Starts at -1 so the first pass of the search loop moves it to 0.
   */
  public int resourceClassIndex = -1;

  public Signature sourceKey;
  public File cacheFile;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public ResourceCacheKey originalKey;

  public DataCacheGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    // With no source keys there is nothing to look up, so the search ends at once.
    ArrayList keys = helper.getCacheKeys();
    if (keys.isEmpty()) {
      return false;
    }
    DecodeHelper<?> helper = this.helper;
    Registry glide = helper.glideContext.registry;
    Class<?> dataClass = helper.model.getClass();
    Class<?> registeredResourceClass = helper.resourceClass;
    Class<?> transcodeClass = helper.transcodeClass;
    ModelToResourceClassCache listRegistry = glide.modelToResourceClassCache;
    // The shared key is taken out of the reference so two callers never change the same object. If
    // another thread holds it, a new one is built.
    AtomicReference<MultiClassKey> key = listRegistry.resourceClassKeyRef;
    MultiClassKey classKey = key.getAndSet(null);
    if (classKey == null) {
      classKey = new MultiClassKey(dataClass, registeredResourceClass, transcodeClass);
    } else {
      classKey.first = dataClass;
      classKey.second = registeredResourceClass;
      classKey.third = transcodeClass;
    }
    List list;
    synchronized (listRegistry.registeredResourceClassCache) {
      list = listRegistry.registeredResourceClassCache.getOrDefault(classKey, null);
    }
    // Put back only after the map lookup, because that lookup reads the key's fields.
    key.set(classKey);
    if (list == null) {
      // On a cache miss, collects the resource classes that have at least one transcoder to the
      // target, with no duplicates, and stores the list as read-only.
      ArrayList list2 = new ArrayList();
      List<Class<?>> classes = glide.modelLoaderRegistry.getDataClasses(dataClass);
      for (Class<?> modelClass : classes) {
        List<Class<?>> classes2 = glide.decoderRegistry.getResourceClasses(modelClass, registeredResourceClass);
        for (Class<?> classTranscode : classes2) {
          List<?> transcodeClasses = glide.transcoderRegistry.getTranscodeClasses(classTranscode, transcodeClass);
          if ((!transcodeClasses.isEmpty()) && (!list2.contains(classTranscode))) {
            list2.add(classTranscode);
          }
        }
      }
      list = Collections.unmodifiableList(list2);
      glide.modelToResourceClassCache.put(dataClass, registeredResourceClass, transcodeClass, list);
    }
    if (list.isEmpty()) {
      // For a File target an empty list simply ends the search; for any other target it throws.
      if (File.class.equals(this.helper.transcodeClass)) {
        return false;
      } else {
        throw new IllegalStateException("Failed to find any load path from "
          + this.helper.model.getClass() + " to " + this.helper.transcodeClass);
      }
    }

    // Resource classes change fastest, then source keys. With 2 keys and 3 classes the order is
    // (0,0), (0,1), (0,2), (1,0) and so on. The loop runs until a cache hit gives loaders that are
    // still untried.
    while (modelLoaders == null || !hasNextModelLoader()) {
      resourceClassIndex++;
      if (resourceClassIndex >= list.size()) {
        sourceIndex++;
        if (sourceIndex >= keys.size()) {
          return false;
        }
        resourceClassIndex = 0;
      }

      Signature sourceKey = (Signature) keys.get(sourceIndex);
      Class<?> resourceClass = (Class<?>) list.get(resourceClassIndex);
      Transformation transformation =
          this.helper.getTransformation(resourceClass);
      originalKey =
          new ResourceCacheKey(
            helper.glideContext.arrayPool,
            sourceKey,
            helper.signature,
            helper.width,
            helper.height,
            transformation,
            resourceClass,
             helper.options);
      // A cache hit replaces the loader list with one for the found file. A miss keeps the used-up
      // list, so the loop keeps advancing.
      File result = ((Engine.LazyDiskCacheProvider) helper.diskCacheProvider).getDiskCache().get(originalKey);
      cacheFile = result;
      if (result != null) {
        this.sourceKey = sourceKey;
        modelLoaders = helper.glideContext.registry.getModelLoaders(result);
        modelLoaderIndex = 0;
      }
    }

    // Cleared so cancel() cannot reach a fetcher from an earlier attempt.
    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.buildLoadData(
              cacheFile,  helper.width,  helper.height,
              helper.options);
      // A loader is used only if its data class has a load path; otherwise the next loader is
      // tried.
      if (loadData != null && helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
        started = true;
        loadData.fetcher.loadData(helper.priority, this);
      }
    }

    // False means the loaders for this file ran out; the next call resumes with the next key and
    // class pair.
    return started;
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Read once into a local because the volatile field can be reassigned by startNext.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    callback.onDataFetcherFailed(originalKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, originalKey);
  }
}
