/*
 * Top-level Gson target for a forecast reply, nesting Location, Current and DailyForecasts; any
 * section missing from the JSON stays null.
 */
package weather

import com.google.gson.annotations.SerializedName

data class ForecastWeatherResponse(
    @SerializedName("location")
    val location: Location?,
    @SerializedName("current")
    val current: Current?,
    @SerializedName("forecast")
    val forecast: DailyForecasts?
)
