package androidx.privacysandbox.ads.adservices.java.internal

import config.AdConfig

/**
 * The app's ad unit ids. The library code merged into the same class stays out of the build in
 * AdsConfigLibrary.kt.
 */
object AdsConfig {
    @JvmField
    var interstitialAdUnitId: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var interstitialAdUnitIdAlt: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var rewardedAdUnitId: String = "ADMOB_AD_UNIT_ID_2"
    @JvmField
    var rewardedAdUnitIdAlt: String = "ADMOB_AD_UNIT_ID_2"
    @JvmField
    var splashAdUnitId: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var backupInterstitialAdUnitId: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var yandexInterstitialAdUnitId: String = "demo-interstitial-yandex"
    @JvmField
    var yandexRewardedAdUnitId: String = "demo-rewarded-yandex"

    /**
     * Provider 2 leaves the splash and backup interstitial ids as they were; any other value resets
     * them. The two Yandex ids are overwritten in both cases.
     */
    @JvmStatic
    fun configureAdUnitIds() {
        if (AdConfig.getInstance().adProvider == 2) {
            interstitialAdUnitId = "APPLOVIN_AD_UNIT_ID_1"
            interstitialAdUnitIdAlt = "APPLOVIN_AD_UNIT_ID_1"

            rewardedAdUnitIdAlt = "APPLOVIN_AD_UNIT_ID_2"
            rewardedAdUnitId = "APPLOVIN_AD_UNIT_ID_2"
        } else {
            interstitialAdUnitId = "ADMOB_AD_UNIT_ID_1"
            interstitialAdUnitIdAlt = "ADMOB_AD_UNIT_ID_1"

            splashAdUnitId = "ADMOB_AD_UNIT_ID_3"
            backupInterstitialAdUnitId = "ADMOB_AD_UNIT_ID_4"

            rewardedAdUnitIdAlt = "ADMOB_AD_UNIT_ID_2"
            rewardedAdUnitId = "ADMOB_AD_UNIT_ID_2"
        }

        yandexInterstitialAdUnitId = "YANDEX_AD_UNIT_ID_1"
        yandexRewardedAdUnitId = "YANDEX_AD_UNIT_ID_2"
    }

}
