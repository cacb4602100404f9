package app.model

/** A row of the legacy selmebex.db table `locations`. */
data class LocationData(val _id: Int, val name: String, val description: String, val lat: String, val lon: String)
