/*
 * Fills a native ad layout from a loaded ad. One overload takes the Google Mobile Ads native ad
 * and the other takes the Yandex native ad. Both look up mostly the same view ids in the inflated
 * layout, so one layout can serve either network. The Google path assigns each asset view, writes
 * the ad's text, media, icon and rating into it, and registers the ad last. The Yandex path hands
 * the views to a builder and binds the ad to the built binder.
 */
package android.coloring.tm.monetize.utils

import android.coloring.tm.monetize.Logger
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import twice.kpop.coloring.paint.by.number.R

object NativeAdViewUtils {
    /**
     * The layout must contain headline, body, call-to-action, price, store, stars and advertiser
     * views, because the !! calls and casts below fail if any is missing. Only the icon and media
     * views may be absent.
     */
    fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView?.setMediaContent(nativeAd.mediaContent)

        // A missing text asset is hidden with INVISIBLE, so its space stays in the layout. The
        // icon below uses GONE instead, which collapses its space.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        // The icon is the only asset view whose absence from the layout is tolerated here.
        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }
        }

        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Called only after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * The ad_store view is bound to four roles at once: age, review count, sponsored and warning.
     * Only the favicon and feedback ids are unique to this path.
     */
    fun populateUnifiedNativeAdView(nativeAd: com.yandex.mobile.ads.nativeads.NativeAd, adView: com.yandex.mobile.ads.nativeads.NativeAdView) {
        val nativeAdViewBinder: NativeAdViewBinder.Builder =
            NativeAdViewBinder.Builder(adView)
                .setAgeView(adView.findViewById(R.id.ad_store))
                .setBodyView(adView.findViewById(R.id.ad_body))
                .setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
                .setDomainView(adView.findViewById(R.id.ad_advertiser))
                .setFaviconView(adView.findViewById(R.id.ad_app_favicon))
                .setFeedbackView(adView.findViewById(R.id.ad_app_feedback))
                .setIconView(adView.findViewById(R.id.ad_app_icon))
                .setPriceView(adView.findViewById(R.id.ad_price))
                .setRatingView(adView.findViewById(R.id.ad_stars))
                .setReviewCountView(adView.findViewById(R.id.ad_store))
                .setSponsoredView(adView.findViewById(R.id.ad_store))
                .setTitleView(adView.findViewById(R.id.ad_headline))
                .setWarningView(adView.findViewById(R.id.ad_store))
        // The media view is optional, so it is bound only when the layout has one.
        if (adView.findViewById<View>(R.id.ad_media) != null) {
            nativeAdViewBinder.setMediaView(adView.findViewById(R.id.ad_media))
        }
        try {
            nativeAd.bindNativeAd(nativeAdViewBinder.build())
        } catch (e: NativeAdException) {
            Logger.d("populateUnifiedNativeAdView:" + e.message.orEmpty())
        }
    }
}
