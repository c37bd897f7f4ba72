/*
 * These static helpers forward an image URL and download callback straight to a DivImageLoader,
 * one through loadImage and one through loadImageBytes. They ignore the trailing int parameter and
 * return the loader's LoadReference unchanged.
 */
package app.image.loading;

import androidx.annotation.NonNull;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

public final class ImageLoadHelper {
    @NonNull
    public static LoadReference loadImage(DivImageLoader loader, @NonNull String imageUrl, @NonNull DivImageDownloadCallback callback, int unused) {
        return loader.loadImage(imageUrl, callback);
    }

    @NonNull
    public static LoadReference loadImageBytes(DivImageLoader loader, @NonNull String imageUrl, @NonNull DivImageDownloadCallback callback, int unused) {
        return loader.loadImageBytes(imageUrl, callback);
    }
}
