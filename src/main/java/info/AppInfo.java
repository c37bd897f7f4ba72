package info;

/**
 * Facts about the running app: its version code (set as the app starts) and how widely limited
 * pictures are spread through the "All" list (every 5 * randomRange items).
 */
public class AppInfo {
    public static int versionCode;
    /**
     * With the value 2, limited pictures fall every 10 items of the All list.
     */
    public static int randomRange = 2;
}
