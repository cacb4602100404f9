package weather

import com.google.gson.annotations.SerializedName

/**
 * Holds the forecast days under the JSON key forecastday; if the key is absent, the list is null.
 */
data class DailyForecasts(
    @SerializedName("forecastday")
    val forecastDays: List<ForecastDay>?
)
