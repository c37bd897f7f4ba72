package androidx.privacysandbox.ads.adservices.java.internal

import config.AdConfig

/**
 * The app's ad unit ids. The library code merged into the same class stays out of the build in
 * AdsConfigLibrary.kt.
 */
object AdsConfig {
    @JvmField
    var bannerAdUnitId: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var bannerAdUnitIdAlt: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var nativeAdUnitId: String = "ADMOB_AD_UNIT_ID_2"
    @JvmField
    var nativeAdUnitIdAlt: String = "ADMOB_AD_UNIT_ID_2"
    @JvmField
    var rewardedAdUnitId: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var rewardedAdUnitIdAlt: String = "ADMOB_AD_UNIT_ID_1"
    @JvmField
    var interstitialDemoId: String = "demo-interstitial-yandex"
    @JvmField
    var rewardedDemoId: String = "demo-rewarded-yandex"

    /**
     * Provider 2 leaves the rewarded ids as they were; any other value resets them. The two demo
     * ids are overwritten in both cases.
     */
    @JvmStatic
    fun configureAdUnitIds() {
        if (AdConfig.getInstance().adProvider == 2) {
            bannerAdUnitId = "APPLOVIN_AD_UNIT_ID_1"
            bannerAdUnitIdAlt = "APPLOVIN_AD_UNIT_ID_1"

            nativeAdUnitIdAlt = "APPLOVIN_AD_UNIT_ID_2"
            nativeAdUnitId = "APPLOVIN_AD_UNIT_ID_2"
        } else {
            bannerAdUnitId = "ADMOB_AD_UNIT_ID_1"
            bannerAdUnitIdAlt = "ADMOB_AD_UNIT_ID_1"

            rewardedAdUnitId = "ADMOB_AD_UNIT_ID_3"
            rewardedAdUnitIdAlt = "ADMOB_AD_UNIT_ID_4"

            nativeAdUnitIdAlt = "ADMOB_AD_UNIT_ID_2"
            nativeAdUnitId = "ADMOB_AD_UNIT_ID_2"
        }

        interstitialDemoId = "YANDEX_AD_UNIT_ID_1"
        rewardedDemoId = "YANDEX_AD_UNIT_ID_2"
    }

}
