/*
 * Resource that wraps a non-null File and hands it back unchanged from get.
 */
package app.fileloader;

import app.pipeline.Resource;

import java.io.File;

import app.util.Preconditions;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final Class<File> getResourceClass() {
        // Reports the runtime class of the stored object.
        return (Class<File>) file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        // Size is a fixed 1 whatever the file length, and recycle releases nothing.
        return 1;
    }

    @Override
    public final void recycle() {
    }
}
