package util;

import java.util.HashSet;

/**
 * Home tabs whose lists changed while another screen was open; a tab reloads when its flag is
 * read as set.
 */
public final class TabRefreshFlags {
    private static final TabRefreshFlags instance = new TabRefreshFlags();
    private static final HashSet<Integer> dirty = new HashSet<>();

    public static TabRefreshFlags getInstance() {
        return instance;
    }

    public static synchronized void markDirty(int tab) {
        dirty.add(tab);
    }

    /** Whether the tab needs a reload; reading clears the flag. */
    public static synchronized boolean isRefreshNeeded(int tab) {
        return dirty.remove(tab);
    }
}
