/*
 * Gson target for the place a reply refers to: name, region and country, coordinates as Doubles,
 * time zone id, and local time both as epoch and as text.
 */
package weather

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("name")
    val name: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("tz_id")
    val tzId: String?,
    @SerializedName("localtime_epoch")
    val localtimeEpoch: Long?,
    @SerializedName("localtime")
    val localtime: String?
)
