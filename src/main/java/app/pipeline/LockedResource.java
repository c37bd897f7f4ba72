/*
 * Wraps a resource and defers recycling while it is locked. recycle marks the wrapper as recycled,
 * and only an unlocked wrapper recycles the inner resource, drops it and returns itself to the
 * shared pool. unlock clears the lock and, if recycle was already requested, finishes the recycle
 * at that point. Both methods are synchronized, so the two flags change together.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import app.pool.FactoryPools;
import app.pool.StateVerifier;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {
  /**
   * Shared pool that recycled wrappers return to; its factory makes empty wrappers.
   */
  public static final FactoryPools.FactoryPool POOL =
      FactoryPools.threadSafe(
          20,
          new FactoryPools.Factory<LockedResource<?>>() {
            @Override
            public LockedResource<?> create() {
              return new LockedResource<>();
            }
          });
  public final StateVerifier.DefaultStateVerifier stateVerifier =
      new StateVerifier.DefaultStateVerifier();
  /**
   * Cleared when the wrapper goes back to the pool, so the delegating getters below need it set
   * again before use.
   */
  public Resource<Z> resource;
  public boolean isLocked;
  public boolean isRecycled;

  @Override
  @NonNull
  public Class<Z> getResourceClass() {
    return resource.getResourceClass();
  }

  @Override
  @NonNull
  public StateVerifier.DefaultStateVerifier getStateVerifier() {
    return stateVerifier;
  }

  @Override
  @NonNull
  public Z get() {
    return resource.get();
  }

  @Override
  public int getSize() {
    return resource.getSize();
  }

  @Override
  public synchronized void recycle() {
    stateVerifier.throwIfRecycled();
    isRecycled = true;
    if (!isLocked) {
      resource.recycle();
      resource = null;
      POOL.release(this);
    }
  }

  /**
   * Calling unlock on an unlocked wrapper throws rather than being ignored.
   */
  public synchronized void unlock() {
    stateVerifier.throwIfRecycled();
    if (!isLocked) {
      throw new IllegalStateException("Already unlocked");
    }
    isLocked = false;
    if (isRecycled) {
      // Completes a recycle that arrived while the wrapper was locked.
      recycle();
    }
  }
}
