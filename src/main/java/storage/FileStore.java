package storage;

/**
 * Where the app keeps its files; the Application sets root as it starts.
 */
public class FileStore {
    public static String root;

    /**
     * Null until the Application assigns root, so calls made before that get null.
     */
    public static String rootPath() {
        return root;
    }
}
