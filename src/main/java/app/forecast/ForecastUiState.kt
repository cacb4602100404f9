package app.forecast

import android.text.SpannableString

/** The state of the weather screen: [Idle] while loading, [Ready] with data, or [ErrorState]. */
abstract class UiState

/** The weather screen's data, already formatted in the chosen units. */
data class ForecastUiState(
    val dateTime: String,
    val temperature: String,
    val maxTemp: String,
    val minTemp: String,
    val feelsLike: String,
    val pressure: String,
    val wind: String,
    val windDegrees: Int,
    val humidity: String,
    val precipitation: String,
    val description: String,
    val icon: Int,
    val location: String,
    val hourly: List<HourItem>,
    val daily: List<DayForecast>,
)

/** One slot of the 24-hour strip. */
data class HourItem(
    val time: SpannableString,
    val temp: String,
    val pressure: SpannableString,
    val wind: SpannableString,
    val windDegrees: Int,
    val windDirection: String,
    val precip: String,
    val precipAmount: SpannableString,
    val visibility: String,
    val condition: String,
    val icon: Int,
    val isDay: Boolean,
)

/** One row of the daily forecast. */
data class DayForecast(
    val label: String,
    val low: String,
    val high: String,
    val pressure: SpannableString,
    val wind: SpannableString,
    val windDegrees: Int,
    val windDirection: String,
    val precip: String,
    val precipAmount: SpannableString,
    val visibility: SpannableString,
    val humidity: String,
    val uv: String,
    val summary: String,
    val icon: Int,
)

/** What the 24-hour strip shows. */
enum class ForecastKind { Air, Wind, Precipitation }
