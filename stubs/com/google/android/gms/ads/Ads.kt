// Stand-in for Google Mobile Ads (play-services-ads), not served here: no ad network is reached.
// Every load succeeds with a blank ad; showing one reports shown, then dismissed.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any?)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Answers at once, with null where the library passes an InitializationStatus.
        listener.onInitializationComplete(null)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** A banner as wide as asked, at the usual anchored height for that width. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width < 400) 50 else 90)
    }
}

/** A banner: a blank view of the ad size once an ad is loaded. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) {
        // Returns quietly without adSize; the library throws IllegalStateException if size or unit
        // id is unset.
        val size = adSize ?: return
        val density = resources.displayMetrics.density
        minimumHeight = (size.height * density).toInt()
        requestLayout()
    }

    fun pause() {}

    fun destroy() {}
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdDismissedFullScreenContent() {}
}
