package weather

import com.google.gson.annotations.SerializedName as Name

/** The current conditions of a forecast response; metric and imperial values come in pairs. */
data class Current(
    @Name("temp_c")
    val tempC: Float?,
    @Name("temp_f")
    val tempF: Float?,
    @Name("feelslike_c")
    val feelslikeC: Float?,
    @Name("feelslike_f")
    val feelslikeF: Float?,
    @Name("pressure_mb")
    val pressureMb: Float?,
    @Name("pressure_in")
    val pressureIn: Float?,
    @Name("wind_kph")
    val windKph: Float?,
    @Name("wind_mph")
    val windMph: Float?,
    @Name("wind_degree")
    val windDegree: Int?,
    @Name("humidity")
    val humidity: Int?,
    @Name("condition")
    val condition: Condition?
)
