package weather

import com.google.gson.annotations.SerializedName as Name

/** The meta section of the tide extremes response: request figures and the station used. */
data class Meta(
    @Name("cost")
    val cost: Int?,
    @Name("dailyQuota")
    val dailyQuota: Int?,
    @Name("requestCount")
    val requestCount: Int?,
    @Name("start")
    val start: String?,
    @Name("end")
    val end: String?,
    @Name("lat")
    val lat: Double?,
    @Name("lon")
    val lon: Double?,
    @Name("station")
    val details: Station?
)

/** The tide station whose predictions answer the request; distance is in kilometres. */
data class Station(
    @Name("distance")
    val distance: Double?,
    @Name("lat")
    val lat: Double?,
    @Name("lon")
    val lon: Double?,
    @Name("name")
    val name: String?,
    @Name("source")
    val source: String?
)
