package weather

import com.google.gson.annotations.SerializedName

/** The meta section of the tide extremes response: request figures and the station used. */
data class Meta(
    @SerializedName("cost")
    val cost: Int?,
    @SerializedName("dailyQuota")
    val dailyQuota: Int?,
    @SerializedName("requestCount")
    val requestCount: Int?,
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("station")
    val station: Station?
)

/** The tide station whose predictions answer the request; distance is in kilometres. */
data class Station(
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("source")
    val source: String?
)
