// Stand-in for Google Mobile Ads: the native ad the banner shows (here only the loader's stand-in ad).
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
  abstract val icon: Image?
  abstract val headline: String?
  abstract val body: String?
  abstract val callToAction: String?

  abstract class Image {
    abstract val drawable: Drawable?
  }

  fun interface OnNativeAdLoadedListener {
    fun onNativeAdLoaded(ad: NativeAd)
  }
}
