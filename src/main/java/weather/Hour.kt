package weather

import com.google.gson.annotations.SerializedName as Name

/**
 * is_day, will_it_rain and will_it_snow are typed Int, not Boolean, so test them numerically. Most
 * measures come in metric and imperial pairs (temp_c/temp_f, wind_kph/wind_mph, vis_km/vis_miles),
 * each read separately. Every field is nullable, so any reading may be absent. The time is held
 * both as epoch seconds and as text.
 */
data class Hour(
    @Name("time_epoch")
    val timeEpoch: Long?,
    @Name("time")
    val time: String?,
    @Name("temp_c")
    val tempC: Float?,
    @Name("temp_f")
    val tempF: Float?,
    @Name("is_day")
    val isDay: Int?,
    @Name("condition")
    val condition: Condition?,
    @Name("wind_mph")
    val windMph: Float?,
    @Name("wind_kph")
    val windKph: Float?,
    @Name("wind_degree")
    val windDegree: Int?,
    @Name("wind_dir")
    val windDir: String?,
    @Name("pressure_mb")
    val pressureMb: Float?,
    @Name("pressure_in")
    val pressureIn: Float?,
    @Name("precip_mm")
    val precipMm: Float?,
    @Name("precip_in")
    val precipIn: Float?,
    @Name("snow_cm")
    val snowCm: Float?,
    @Name("humidity")
    val humidity: Int?,
    @Name("cloud")
    val cloud: Int?,
    @Name("feelslike_c")
    val feelslikeC: Float?,
    @Name("feelslike_f")
    val feelslikeF: Float?,
    @Name("windchill_c")
    val windchillC: Float?,
    @Name("windchill_f")
    val windchillF: Float?,
    @Name("heatindex_c")
    val heatindexC: Float?,
    @Name("heatindex_f")
    val heatindexF: Float?,
    @Name("dewpoint_c")
    val dewpointC: Float?,
    @Name("dewpoint_f")
    val dewpointF: Float?,
    @Name("will_it_rain")
    val willItRain: Int?,
    @Name("chance_of_rain")
    val chanceOfRain: Int?,
    @Name("will_it_snow")
    val willItSnow: Int?,
    @Name("chance_of_snow")
    val chanceOfSnow: Int?,
    @Name("vis_km")
    val visKm: Float?,
    @Name("vis_miles")
    val visMiles: Float?,
    @Name("gust_mph")
    val gustMph: Float?,
    @Name("gust_kph")
    val gustKph: Float?,
    @Name("uv")
    val uv: Float?,
    @Name("short_rad")
    val shortRad: Float?,
    @Name("diff_rad")
    val diffRad: Float?,
    @Name("dni")
    val dni: Float?,
    @Name("gti")
    val gti: Float?
)
