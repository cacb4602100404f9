// Stand-in for Google Mobile Ads: the view that holds a native ad's parts.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
  var iconView: View? = null
  var headlineView: View? = null
  var bodyView: View? = null
  var advertiserView: View? = null
  var callToActionView: View? = null

  /**
   * Empty here; Google Mobile Ads registers the ad with this view.
   */
  fun setNativeAd(ad: NativeAd) {}
}
