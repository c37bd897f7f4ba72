package util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a saved file whole, so a picture can be parsed after the file is closed.
 */
public final class FileHelper {
    /** The file's bytes, or null when it cannot be read. */
    public static ByteArrayInputStream readFile(String path) {
        try {
            // The whole file is loaded into memory; a missing file or any read error gives null.
            return new ByteArrayInputStream(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
