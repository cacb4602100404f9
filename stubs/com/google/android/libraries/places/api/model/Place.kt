// Stand-in for the Places SDK's model classes (its server can't be had here): the members the app
// calls, filled from the place list of stubs/com/google/android/libraries/places/places.csv.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng

class Place(val id: String, val displayName: String, val formattedAddress: String, val location: LatLng?) {
  enum class Field { ID, DISPLAY_NAME, FORMATTED_ADDRESS, LOCATION }
}

class AutocompletePrediction(val placeId: String, private val primary: String, private val secondary: String) {
  /**
   * The style is ignored, so no span marks the matched text, unlike the Places SDK.
   */
  @Suppress("UNUSED_PARAMETER")
  fun getPrimaryText(style: CharacterStyle?) = SpannableString(primary)

  @Suppress("UNUSED_PARAMETER")
  fun getSecondaryText(style: CharacterStyle?) = SpannableString(secondary)

  @Suppress("UNUSED_PARAMETER")
  fun getFullText(style: CharacterStyle?) = SpannableString("$primary, $secondary")
}
