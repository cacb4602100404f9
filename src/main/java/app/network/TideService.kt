/*
 * Declares the tide extremes request and builds one shared client for it on first use. Gson
 * decodes the response into TideExtremeResponse and reads ZonedDateTime values through the offset
 * adapter.
 */
package app.network

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import weather.TideExtremeResponse

/** The tide extremes API: high and low waters from start on, heights in metres above datum. */
interface TideService {
    /**
     * The path is relative, so it resolves under the base URL; all five arguments go out as query
     * strings.
     */
    @GET("tide/extremes")
    suspend fun getTideExtremes(
        @Query("key") key: String,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("start") start: String,
        @Query("datum") datum: String
    ): TideExtremeResponse
}

/** Reads and writes ISO-8601 times with an offset, such as 2025-02-04T01:45:00+00:00. */
private object ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime>() {
    override fun write(out: JsonWriter, value: ZonedDateTime) {
        // Only the offset is kept, so a region zone ID is dropped; a time of 01:45:00 prints as
        // 01:45 because OffsetDateTime omits zero seconds.
        out.value(value.toOffsetDateTime().toString())
    }

    /**
     * A string with an offset parses to a ZonedDateTime whose zone is that offset; text without an
     * offset throws DateTimeParseException.
     */
    override fun read(input: JsonReader): ZonedDateTime = ZonedDateTime.parse(input.nextString())
}

/** The service's address is the system property tides.api.url, by default this machine. */
val tideApi: TideService by lazy {
    Retrofit.Builder()
        .baseUrl(System.getProperty("tides.api.url", "http://localhost:8082/"))
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter.nullSafe()).create()
            )
        )
        .build()
        .create(TideService::class.java)
}
