/*
 * Passes key and query unchanged to the forecast endpoint, with days fixed at 10.
 */
package network

import weather.ForecastWeatherResponse

/** Fetches the ten-day forecast for a "lat,lon" query. */
class WeatherRepository(private val api: WeatherApi) {
    suspend fun getForecast(key: String, query: String): ForecastWeatherResponse = api.forecast(key, query, 10)
}
