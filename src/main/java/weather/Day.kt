package weather

import com.google.gson.annotations.SerializedName as Name

/** The summary of one forecast day. */
data class Day(
    @Name("maxtemp_c")
    val maxTempC: Float?,
    @Name("maxtemp_f")
    val maxTempF: Float?,
    @Name("mintemp_c")
    val minTempC: Float?,
    @Name("mintemp_f")
    val minTempF: Float?,
    @Name("maxwind_kph")
    val maxWindKph: Float?,
    @Name("maxwind_mph")
    val maxWindMph: Float?,
    @Name("totalprecip_mm")
    val totalPrecipMm: Float?,
    @Name("totalprecip_in")
    val totalPrecipIn: Float?,
    @Name("avgvis_km")
    val avgVisKm: Float?,
    @Name("avgvis_miles")
    val avgVisMiles: Float?,
    @Name("avghumidity")
    val avgHumidity: Int?,
    @Name("daily_chance_of_rain")
    val dailyChanceOfRain: Int?,
    @Name("daily_chance_of_snow")
    val dailyChanceOfSnow: Int?,
    @Name("uv")
    val uv: Float?,
    @Name("condition")
    val condition: Condition?
)
