package weather

import com.google.gson.annotations.SerializedName

/** The current conditions of a forecast response; metric and imperial values come in pairs. */
data class Current(
    @SerializedName("temp_c")
    val tempC: Float?,
    @SerializedName("temp_f")
    val tempF: Float?,
    @SerializedName("feelslike_c")
    val feelslikeC: Float?,
    @SerializedName("feelslike_f")
    val feelslikeF: Float?,
    @SerializedName("pressure_mb")
    val pressureMb: Float?,
    @SerializedName("pressure_in")
    val pressureIn: Float?,
    @SerializedName("wind_kph")
    val windKph: Float?,
    @SerializedName("wind_mph")
    val windMph: Float?,
    @SerializedName("wind_degree")
    val windDegree: Int?,
    @SerializedName("humidity")
    val humidity: Int?,
    @SerializedName("condition")
    val condition: Condition?
)
