package callback;

/** Asks a list to read its items again. */
public interface RefreshCallback {
    void onRefresh();
}
