package config;

/**
 * The ad settings, parsed by fastjson from config.dat or the bundled config.json.
 */
public class AdConfig {
    /**
     * The parser or a loader can set this directly. getInstance only builds a default while it is
     * still null.
     */
    public static AdConfig instance;

    /** 1 shows the splash interstitial at launch. */
    public int adMode;
    /** Least seconds between two interstitials. */
    public long interstitialInterval;
    /** 2 serves ads through AppLovin; anything else through AdMob. */
    public int adProvider;

    public static AdConfig getInstance() {
        if (instance == null) {
            // A default has every field 0: no splash ad, no least interval, and AdMob.
            instance = new AdConfig();
        }
        return instance;
    }
}
