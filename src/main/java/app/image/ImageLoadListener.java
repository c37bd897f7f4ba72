/*
 * A Glide listener that logs a warning naming the source when a load fails and otherwise leaves
 * the request alone.
 */
package app.image;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Logs an image that failed to load; Glide then shows the request's error drawable.
 */
public final class ImageLoadListener<T> implements RequestListener<T> {
    public final Object source;
    public final Context context;

    public ImageLoadListener(String link, Context context) {
        this.source = link;
        this.context = context;
    }

    public ImageLoadListener(Context context, Object source) {
        this.source = source;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        Log.w("ImageLoad", "cannot load " + source, e);
        // Returning false lets Glide carry on as usual, setting the error drawable on failure and
        // the resource on success; returning true would leave the target untouched.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
