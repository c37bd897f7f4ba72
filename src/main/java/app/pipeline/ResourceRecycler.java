/*
 * Recycles a resource directly when it can, and otherwise defers the work to the main thread. A
 * synchronous request, or one that arrives while another recycle is running, is posted as message
 * 1 to a main-looper handler whose callback recycles it later.
 */
package app.pipeline;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResourceRecycler {
  public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
  public boolean isRecycling;

  public synchronized void recycle(Resource<?> resource, boolean isSynchronous) {
    // A recycle called from inside another resource's recycle on this thread sees isRecycling set
    // (the lock is reentrant). It is posted instead of nesting.
    if (isRecycling || isSynchronous) {
      handler.obtainMessage(1, resource).sendToTarget();
    } else {
      isRecycling = true;
      resource.recycle();
      isRecycling = false;
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
      // Other message codes return false, so the handler's normal handling still runs.
      if (message.what == 1) {
        Resource<?> resource = (Resource<?>) message.obj;
        resource.recycle();
        return true;
      }
      return false;
    }
  }
}
