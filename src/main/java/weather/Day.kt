package weather

import com.google.gson.annotations.SerializedName

/** The summary of one forecast day. */
data class Day(
    @SerializedName("maxtemp_c")
    val maxTempC: Float?,
    @SerializedName("maxtemp_f")
    val maxTempF: Float?,
    @SerializedName("mintemp_c")
    val minTempC: Float?,
    @SerializedName("mintemp_f")
    val minTempF: Float?,
    @SerializedName("maxwind_kph")
    val maxWindKph: Float?,
    @SerializedName("maxwind_mph")
    val maxWindMph: Float?,
    @SerializedName("totalprecip_mm")
    val totalPrecipMm: Float?,
    @SerializedName("totalprecip_in")
    val totalPrecipIn: Float?,
    @SerializedName("avgvis_km")
    val avgVisKm: Float?,
    @SerializedName("avgvis_miles")
    val avgVisMiles: Float?,
    @SerializedName("avghumidity")
    val avgHumidity: Int?,
    @SerializedName("daily_chance_of_rain")
    val dailyChanceOfRain: Int?,
    @SerializedName("daily_chance_of_snow")
    val dailyChanceOfSnow: Int?,
    @SerializedName("uv")
    val uv: Float?,
    @SerializedName("condition")
    val condition: Condition?
)
