/*
 * Stand-in for the weather forecast service (the real one cannot be had here). It answers
 * GET /v1/forecast.json?key=…&q=lat,lon&days=N with a forecast it computes from the place and the
 * date: temperatures from latitude, season and hour, weather systems as slow waves seeded by the
 * place, the sun's altitude (commons-suncalc) for day/night and UV. The app reaches it through the
 * setting `weather.url`.
 */
package forecastserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import org.shredzone.commons.suncalc.SunPosition

object ForecastServer {
    /** Starts the server on [port] (0 picks a free one) of the loopback address. */
    @JvmStatic
    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/v1/forecast.json") { exchange -> answer(exchange) }
        server.start()
        return server
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 8091)
        println("forecast server on http://${server.address.hostString}:${server.address.port}/")
    }

    private fun answer(exchange: HttpExchange) {
        val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val point = params["q"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
        val (status, body) = when {
            // Any non-blank key is accepted, while the forecast service itself rejects keys it has
            // not issued.
            params["key"].isNullOrBlank() -> 401 to error(2006, "API key is invalid.")
            // Only a "lat,lon" pair is understood here. The real service also resolves place names
            // and postcodes given in q.
            point == null || point.size != 2 || abs(point[0]) > 90 || abs(point[1]) > 180 ->
                400 to error(1006, "No matching location found.")
            else -> 200 to forecast(point[0], point[1], (params["days"]?.toIntOrNull() ?: 1).coerceIn(1, 14), Instant.now())
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(code: Int, message: String) = mapOf("error" to mapOf("code" to code, "message" to message))

    private fun forecast(lat: Double, lon: Double, days: Int, now: Instant): Map<String, Any> {
        // The zone of the place is its nautical one (15° of longitude an hour).
        val zone = ZoneOffset.ofHours((lon / 15).roundToInt().coerceIn(-12, 14))
        val today = now.atZone(zone).toLocalDate()
        val forecastDays = (0 until days).map { day(lat, lon, today.plusDays(it.toLong()), zone) }
        val nowHour = now.epochSecond / 3600 * 3600
        val current = hour(lat, lon, nowHour, zone)
        val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        // The name is the coordinates, region and country stay empty, and tz_id is a fixed-offset
        // ID. The real service gives a place name and a zone ID such as Europe/Paris.
        return mapOf(
            "location" to mapOf(
                "name" to String.format(java.util.Locale.US, "%.2f, %.2f", lat, lon), "region" to "", "country" to "",
                "lat" to lat, "lon" to lon, "tz_id" to zone.id,
                "localtime_epoch" to now.epochSecond, "localtime" to now.atZone(zone).format(stamp),
            ),
            "current" to current.filterKeys { it in CURRENT_KEYS },
            "forecast" to mapOf("forecastday" to forecastDays),
        )
    }

    /**
     * Current weather lacks fields the real service reports, such as last_updated, wind_dir and
     * gust_kph.
     */
    private val CURRENT_KEYS = setOf(
        "temp_c", "temp_f", "is_day", "condition", "wind_kph", "wind_mph", "wind_degree", "pressure_mb",
        "pressure_in", "precip_mm", "precip_in", "humidity", "cloud", "feelslike_c", "feelslike_f", "uv",
    )

    private fun day(lat: Double, lon: Double, date: LocalDate, zone: ZoneOffset): Map<String, Any> {
        val hours = (0 until 24).map { hour(lat, lon, date.atTime(it, 0).toEpochSecond(zone), zone) }
        fun num(h: Map<String, Any>, key: String) = (h[key] as Number).toDouble()
        fun maxOf(key: String) = hours.maxOf { num(it, key) }
        fun minOf(key: String) = hours.minOf { num(it, key) }
        fun avgOf(key: String) = round1(hours.sumOf { num(it, key) } / hours.size)
        fun sumOf(key: String) = round1(hours.sumOf { num(it, key) })
        // astro is left empty, unlike the real service, which gives sunrise, sunset and moon times
        // there.
        return mapOf(
            "date" to date.toString(),
            "date_epoch" to date.atStartOfDay(zone).toEpochSecond(),
            "day" to mapOf(
                "maxtemp_c" to maxOf("temp_c"), "maxtemp_f" to maxOf("temp_f"),
                "mintemp_c" to minOf("temp_c"), "mintemp_f" to minOf("temp_f"),
                "maxwind_kph" to maxOf("wind_kph"), "maxwind_mph" to maxOf("wind_mph"),
                "totalprecip_mm" to sumOf("precip_mm"), "totalprecip_in" to round2(sumOf("precip_mm") / 25.4),
                "avgvis_km" to avgOf("vis_km"), "avgvis_miles" to avgOf("vis_miles"),
                "avghumidity" to avgOf("humidity").roundToInt(),
                "daily_chance_of_rain" to maxOf("chance_of_rain").roundToInt(),
                "daily_chance_of_snow" to maxOf("chance_of_snow").roundToInt(),
                "uv" to maxOf("uv"),
                // The day is summed up by its early afternoon
                "condition" to hours[14]["condition"]!!,
            ),
            "astro" to emptyMap<String, Any>(),
            "hour" to hours,
        )
    }

    /**
     * Values come from place and time alone, so the same place and hour always give the same
     * weather, not a forecast from the real service.
     */
    private fun hour(lat: Double, lon: Double, epoch: Long, zone: ZoneOffset): Map<String, Any> {
        val time = Instant.ofEpochSecond(epoch).atZone(zone)
        val t = epoch / 3600.0
        val seed = lat * 12.9898 + lon * 78.233
        fun wave(periodDays: Double, phase: Double) = sin(2 * PI * t / (24 * periodDays) + phase)
        // Warm near the equator, seasons swing more towards the poles, opposite in the south.
        val season = cos(2 * PI * (time.dayOfYear - 197) / 365.25) * (if (lat >= 0) 1 else -1)
        val tempC = 28 - 0.4 * abs(lat) + 0.17 * abs(lat) * season +
            4 * cos(2 * PI * (time.hour - 15) / 24) + 3 * wave(4.3, seed)
        val cloud = (50 + 50 * wave(3.1, seed * 1.7)).coerceIn(0.0, 100.0)
        val chance = ((cloud - 55) * 2.2).coerceIn(0.0, 100.0).roundToInt()
        val precipMm = if (cloud > 75) round1((cloud - 75) / 15 * (0.6 + 0.4 * wave(0.4, seed))) else 0.0
        val snow = tempC <= 0
        val windKph = round1(8 + 12 * (1 + wave(2.3, seed * 0.7)))
        val humidity = (45 + cloud * 0.45).roundToInt().coerceAtMost(100)
        val visKm = if (precipMm > 0) 5.0 else 10.0
        val altitude = SunPosition.compute().on(time).at(lat, lon).execute().altitude
        val isDay = altitude > 0
        val uv = if (isDay) round1(11 * sin(altitude * PI / 180) * (1 - cloud / 130)) else 0.0
        val feelsC = if (tempC < 10 && windKph > 4.8) {
            13.12 + 0.6215 * tempC - 11.37 * windKph.pow(0.16) + 0.3965 * tempC * windKph.pow(0.16)
        } else tempC
        val code = when {
            precipMm > 0 && snow -> if (precipMm < 1) 1213 else if (precipMm < 3) 1219 else 1225
            precipMm > 0 -> if (precipMm < 1) 1183 else if (precipMm < 3) 1189 else 1195
            chance > 0 -> if (snow) 1066 else 1063
            cloud < 20 -> 1000
            cloud < 50 -> 1003
            cloud < 80 -> 1006
            else -> 1009
        }
        val pressureMb = round1(1013 - 12 * wave(4.3, seed))
        return mapOf(
            "time_epoch" to epoch,
            "time" to time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
            "temp_c" to round1(tempC), "temp_f" to round1(tempC * 9 / 5 + 32),
            "is_day" to if (isDay) 1 else 0,
            "condition" to mapOf("text" to text(code, isDay), "code" to code),
            "wind_kph" to windKph, "wind_mph" to round1(windKph / 1.609),
            "wind_degree" to ((270 + 90 * wave(5.7, seed)).roundToInt() + 360) % 360,
            "pressure_mb" to pressureMb, "pressure_in" to round2(pressureMb * 0.02953),
            "precip_mm" to precipMm, "precip_in" to round2(precipMm / 25.4),
            "humidity" to humidity, "cloud" to cloud.roundToInt(),
            "feelslike_c" to round1(feelsC), "feelslike_f" to round1(feelsC * 9 / 5 + 32),
            "chance_of_rain" to if (snow) 0 else chance, "chance_of_snow" to if (snow) chance else 0,
            "vis_km" to visKm, "vis_miles" to round1(visKm * 0.621),
            "uv" to max(uv, 0.0),
        )
    }

    private fun text(code: Int, isDay: Boolean) = when (code) {
        1000 -> if (isDay) "Sunny" else "Clear"
        1003 -> "Partly cloudy"
        1006 -> "Cloudy"
        1009 -> "Overcast"
        1063 -> "Patchy rain possible"
        1066 -> "Patchy snow possible"
        1183 -> "Light rain"
        1189 -> "Moderate rain"
        1195 -> "Heavy rain"
        1213 -> "Light snow"
        1219 -> "Moderate snow"
        else -> "Heavy snow"
    }

    private fun round1(v: Double) = (v * 10).roundToInt() / 10.0
    private fun round2(v: Double) = (v * 100).roundToInt() / 100.0
}
