// Stand-in for Google Mobile Ads: a loader that is never answered, so no ad loads.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor() {
  fun loadAd(request: AdRequest) {}

  class Builder(context: Context, adUnitId: String) {
    fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = this

    fun build(): AdLoader = AdLoader()
  }
}
