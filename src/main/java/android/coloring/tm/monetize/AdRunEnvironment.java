package android.coloring.tm.monetize;

/**
 * Whether the next return to the app may show the app-switch ad. The app turns it off before it
 * shows an ad or starts a screen of its own, since leaving for those is no switch; the return that
 * follows turns it on again.
 */
public class AdRunEnvironment {
    /**
     * Static, so the switch is per process and starts enabled for the first return after launch.
     */
    private static boolean adSwitchEnable = true;

    public static void setAdSwitchEnable(boolean enable) {
        adSwitchEnable = enable;
    }

    public static boolean isAdSwitchEnable() {
        return adSwitchEnable;
    }
}
