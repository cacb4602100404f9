package weather

import com.google.gson.annotations.SerializedName as Name

/**
 * Local time comes both as epoch and text; tzId accompanies them.
 */
data class Location(
    @Name("name")
    val name: String?,
    @Name("region")
    val region: String?,
    @Name("country")
    val country: String?,
    @Name("lat")
    val lat: Double?,
    @Name("lon")
    val lon: Double?,
    @Name("tz_id")
    val tzId: String?,
    @Name("localtime_epoch")
    val localtimeEpoch: Long?,
    @Name("localtime")
    val localtime: String?
)
