/*
 * ModelLoader for File models. handles accepts any model after casting it to File, and decode
 * wraps the File in a FileResource, ignoring width, height and options.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import app.pipeline.Resource;

import java.io.File;
import java.io.IOException;

import app.decode.LoadOptions;
import app.decode.ModelLoader;

public final class FileModelLoader implements ModelLoader {

    @Override
    public final boolean handles(@NonNull Object model, @NonNull LoadOptions options) throws IOException {
        // A non-File model fails this cast with ClassCastException instead of returning false.
        File file = (File) model;
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object model, int width, int height, @NonNull LoadOptions options)
            throws IOException {
        File file = (File) model;
        return new FileResource(file);
    }
}
