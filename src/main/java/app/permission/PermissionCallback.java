package app.permission;

/**
 * Told whether the storage permission a save needs was granted.
 */
public interface PermissionCallback {
    /**
     * Called with true at once when the permission is already held.
     */
    void onResult(boolean granted);
}
