// Stand-in for Google Mobile Ads (not served at a version with native ads): no ad network here.
package com.google.android.gms.ads

class AdRequest private constructor() {
  class Builder {
    fun build(): AdRequest = AdRequest()
  }
}
