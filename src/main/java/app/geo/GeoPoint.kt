package app.geo

/** A point on the globe in degrees. */
data class GeoPoint(@JvmField val latitude: Double, @JvmField val longitude: Double)
