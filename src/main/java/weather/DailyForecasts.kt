package weather

import com.google.gson.annotations.SerializedName as Name

data class DailyForecasts(
    @Name("forecastday")
    val forecastDays: List<ForecastDay>?
)
