/*
 * Declares the forecast endpoint as a Retrofit suspend call and builds one shared client for it.
 * Gson turns the JSON body into ForecastWeatherResponse.
 */
package network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import weather.ForecastWeatherResponse

/** The forecast endpoint of the weather service: `key`, `q` = "lat,lon" and the number of days. */
interface WeatherApi {
    @GET("v1/forecast.json")
    suspend fun forecast(
        @Query("key") key: String,
        @Query("q") query: String,
        @Query("days") days: Int,
    ): ForecastWeatherResponse
}

/** The service's address is the setting `weather.url` (a system property). */
object WeatherNetwork {
    /**
     * The client is built on first use, so weather.url must be set before api is first read; later
     * changes to it are ignored. Retrofit needs the address to end in a slash.
     */
    val api: WeatherApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("weather.url", "http://127.0.0.1:8091/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherApi::class.java)
    }
}
