package util;

import java.util.HashSet;
import java.util.Set;

/**
 * Home tabs marked for a refresh: 1 the gallery's category pages, 2 the themes, 3 the user's lists.
 * Reading a flag clears it.
 */
public final class TabRefreshFlags {
    private static final Set<Integer> flags = new HashSet<>();

    public static synchronized void setRefreshNeeded(int tab) {
        flags.add(tab);
    }

    public static synchronized boolean isRefreshNeeded(int tab) {
        // remove reports whether the flag was there, so reading and clearing happen under one
        // lock.
        return flags.remove(tab);
    }
}
