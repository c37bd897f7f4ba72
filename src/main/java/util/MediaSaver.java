package util;

import java.io.Closeable;
import java.io.IOException;

public final class MediaSaver {
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
