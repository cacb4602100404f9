/*
 * Gson maps one hourly JSON object onto Hour, matching each snake_case key through its
 * SerializedName annotation. Every field is nullable, so a key absent from the JSON leaves null
 * instead of failing the parse. Metric and imperial readings arrive as separate fields, and no
 * conversion happens here.
 */
package weather

import com.google.gson.annotations.SerializedName

/**
 * Flags such as isDay, willItRain and willItSnow stay raw Ints rather than Booleans, so callers
 * compare the number themselves. As a data class, equal field values make equal Hour objects, and
 * copy() that changes tempC leaves tempF as it was, so paired units can drift apart.
 */
data class Hour(
    @SerializedName("time_epoch")
    val timeEpoch: Long?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("temp_c")
    val tempC: Float?,
    @SerializedName("temp_f")
    val tempF: Float?,
    @SerializedName("is_day")
    val isDay: Int?,
    @SerializedName("condition")
    val condition: Condition?,
    @SerializedName("wind_mph")
    val windMph: Float?,
    @SerializedName("wind_kph")
    val windKph: Float?,
    @SerializedName("wind_degree")
    val windDegree: Int?,
    @SerializedName("wind_dir")
    val windDir: String?,
    @SerializedName("pressure_mb")
    val pressureMb: Float?,
    @SerializedName("pressure_in")
    val pressureIn: Float?,
    @SerializedName("precip_mm")
    val precipMm: Float?,
    @SerializedName("precip_in")
    val precipIn: Float?,
    @SerializedName("snow_cm")
    val snowCm: Float?,
    @SerializedName("humidity")
    val humidity: Int?,
    @SerializedName("cloud")
    val cloud: Int?,
    @SerializedName("feelslike_c")
    val feelslikeC: Float?,
    @SerializedName("feelslike_f")
    val feelslikeF: Float?,
    @SerializedName("windchill_c")
    val windchillC: Float?,
    @SerializedName("windchill_f")
    val windchillF: Float?,
    @SerializedName("heatindex_c")
    val heatindexC: Float?,
    @SerializedName("heatindex_f")
    val heatindexF: Float?,
    @SerializedName("dewpoint_c")
    val dewpointC: Float?,
    @SerializedName("dewpoint_f")
    val dewpointF: Float?,
    @SerializedName("will_it_rain")
    val willItRain: Int?,
    @SerializedName("chance_of_rain")
    val chanceOfRain: Int?,
    @SerializedName("will_it_snow")
    val willItSnow: Int?,
    @SerializedName("chance_of_snow")
    val chanceOfSnow: Int?,
    @SerializedName("vis_km")
    val visKm: Float?,
    @SerializedName("vis_miles")
    val visMiles: Float?,
    @SerializedName("gust_mph")
    val gustMph: Float?,
    @SerializedName("gust_kph")
    val gustKph: Float?,
    @SerializedName("uv")
    val uv: Float?,
    @SerializedName("short_rad")
    val shortRad: Float?,
    @SerializedName("diff_rad")
    val diffRad: Float?,
    @SerializedName("dni")
    val dni: Float?,
    @SerializedName("gti")
    val gti: Float?
)
