package weather

import com.google.gson.annotations.SerializedName as Name

/**
 * Top-level response shape. Location, current and forecast may each be null.
 */
data class ForecastWeatherResponse(
    @Name("location")
    val location: Location?,
    @Name("current")
    val current: Current?,
    @Name("forecast")
    val forecast: DailyForecasts?
)
