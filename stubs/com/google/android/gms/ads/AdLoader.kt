// Stand-in for Google Mobile Ads: no ad network here. Each load is answered, on the main thread,
// with one plain native ad that says it is a stand-in, so that the app's own ad slot binds and shows it.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(private val listener: NativeAd.OnNativeAdLoadedListener?) {
  fun loadAd(request: AdRequest) {
    val listener = listener ?: return
    Handler(Looper.getMainLooper()).post { listener.onNativeAdLoaded(StandInAd()) }
  }

  /**
   * context and adUnitId are ignored here, unlike in Google Mobile Ads, which requests ads for
   * that unit.
   */
  class Builder(context: Context, adUnitId: String) {
    private var listener: NativeAd.OnNativeAdLoadedListener? = null

    fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { this.listener = listener }

    fun build(): AdLoader = AdLoader(listener)
  }

  private class StandInAd : NativeAd() {
    override val icon: Image = object : Image() {
      override val drawable: Drawable = ColorDrawable(Color.rgb(0xF2, 0xB8, 0x4B))
    }
    override val headline: String = "Stand-in ad"
    override val body: String = "No ad network runs here; this ad stands in for one."
    override val callToAction: String = "Open"
  }
}
