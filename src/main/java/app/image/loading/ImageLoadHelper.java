package app.image.loading;

import androidx.annotation.NonNull;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

/**
 * Both methods pass the URL and callback straight to the loader. The int parameter is not used.
 */
public final class ImageLoadHelper {
    @NonNull
    public static LoadReference loadImage(DivImageLoader divImageLoader, @NonNull String str, @NonNull DivImageDownloadCallback divImageDownloadCallback, int i) {
        return divImageLoader.loadImage(str, divImageDownloadCallback);
    }

    @NonNull
    public static LoadReference loadImageBytes(DivImageLoader divImageLoader, @NonNull String str, @NonNull DivImageDownloadCallback divImageDownloadCallback, int i) {
        return divImageLoader.loadImageBytes(str, divImageDownloadCallback);
    }
}
