// Stand-in for the tide extremes API that the tides tab calls (app.network.TideService): a small
// HTTP server that computes the high and low waters for the asked position from a harmonic tide
// model. Start it with TideServer.start(port), or run its main with the port as the argument.
package tideserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The tide at a station as a sum of five constituents (M2, S2, N2, K1, O1). The semidiurnal and
 * diurnal amplitudes and every phase lag depend on the station's latitude and longitude. Time is
 * in hours since 1970-01-01T00:00Z; heights are in metres above mean sea level.
 */
class TideModel(lat: Double, lon: Double) {
    private val speeds = doubleArrayOf(28.9841042, 30.0, 28.4397295, 15.0410686, 13.9430356)
    private val amplitudes: DoubleArray
    private val phases: DoubleArray

    init {
        val semidiurnal = 0.4 + 0.5 * cos(Math.toRadians(lat)) * (1 + sin(Math.toRadians(2 * lon))) / 2
        val diurnal = 0.1 + 0.35 * abs(sin(Math.toRadians(lat)))
        amplitudes = doubleArrayOf(semidiurnal, 0.46 * semidiurnal, 0.19 * semidiurnal, 0.58 * diurnal, 0.41 * diurnal)
        // Semidiurnal lags turn twice as fast with longitude as diurnal ones.
        phases = DoubleArray(5) { i -> Math.toRadians((if (i < 3) 2 else 1) * lon + lat + 40.0 * i) }
    }

    fun height(t: Double): Double = (0 until 5).sumOf { i -> amplitudes[i] * cos(Math.toRadians(speeds[i] * t) - phases[i]) }

    private fun rate(t: Double): Double =
        (0 until 5).sumOf { i -> -amplitudes[i] * Math.toRadians(speeds[i]) * sin(Math.toRadians(speeds[i] * t) - phases[i]) }

    /** The extremes in [from, to): each time, and true for a high water. */
    fun extremes(from: Double, to: Double): List<Pair<Double, Boolean>> {
        val found = ArrayList<Pair<Double, Boolean>>()
        val step = 0.1
        var t = from
        var r0 = rate(t)
        while (t < to) {
            val r1 = rate(t + step)
            if ((r0 > 0) != (r1 > 0)) {
                // Bisection on the rate of change down to a fraction of a second.
                var a = t
                var b = t + step
                repeat(24) {
                    val m = (a + b) / 2
                    if ((rate(m) > 0) == (r0 > 0)) a = m else b = m
                }
                val at = (a + b) / 2
                if (at >= from && at < to) found += Pair(at, r0 > 0)
            }
            t += step
            r0 = r1
        }
        return found
    }

    /** Mean lower low water: the mean of each day's lowest low water over the year 2000. */
    fun meanLowerLowWater(): Double {
        val start = hoursOf(Instant.parse("2000-01-01T00:00:00Z"))
        val lows = extremes(start, start + 366 * 24).filter { !it.second }
        return lows.groupBy { (it.first / 24).toLong() }.values.map { day -> day.minOf { height(it.first) } }.average()
    }
}

private fun hoursOf(instant: Instant): Double = instant.epochSecond / 3600.0

/** Serves GET /tide/extremes?key&lat&lon&start&datum with the extremes of ten days from start. */
object TideServer {
    private val requests = AtomicInteger()
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")

    @JvmStatic
    fun start(port: Int): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/tide/extremes") { exchange -> try { answer(exchange) } finally { exchange.close() } }
            start()
        }

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: 8082)
    }

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (name, value) = it.split("=", limit = 2)
            name to URLDecoder.decode(value, "UTF-8")
        }
        val lat = query["lat"]?.toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
        val lon = query["lon"]?.toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
        val start = query["start"]?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
            ?: if (query["start"] == null) Instant.now().truncatedTo(ChronoUnit.HOURS) else null
        val datum = (query["datum"] ?: "MSL").uppercase(Locale.ROOT).takeIf { it == "MSL" || it == "MLLW" }
        if (lat == null || lon == null || start == null || datum == null) {
            send(exchange, 400, mapOf("errors" to mapOf("query" to "lat, lon, start or datum is not valid")))
            return
        }
        // The nearest station lies on a grid of quarter degrees.
        val stationLat = Math.round(lat * 4) / 4.0
        val stationLon = Math.round(lon * 4) / 4.0
        val model = TideModel(stationLat, stationLon)
        val offset = if (datum == "MLLW") model.meanLowerLowWater() else 0.0
        val end = start.plus(Duration.ofDays(10))
        val data = model.extremes(hoursOf(start), hoursOf(end)).map { (t, high) ->
            mapOf(
                "height" to Math.round((model.height(t) - offset) * 1000) / 1000.0,
                "time" to format(Instant.ofEpochSecond((t * 60).roundToLong() * 60)),
                "type" to if (high) "high" else "low",
            )
        }
        // The station is the nearest quarter-degree grid point with a computed tide, not a real
        // tide gauge as the tide service reports. So distance and name refer to that grid point.
        val station = mapOf(
            "distance" to Math.round(distanceKm(lat, lon, stationLat, stationLon) * 10) / 10.0,
            "lat" to stationLat,
            "lon" to stationLon,
            "name" to String.format(Locale.US, "Station %.2f%s %.2f%s", abs(stationLat), if (stationLat < 0) "S" else "N", abs(stationLon), if (stationLon < 0) "W" else "E"),
            "source" to "harmonic model",
        )
        val meta = mapOf(
            "cost" to 1, "dailyQuota" to 10, "requestCount" to requests.incrementAndGet(),
            "start" to format(start), "end" to format(end), "lat" to lat, "lon" to lon, "datum" to datum,
            "station" to station,
        )
        send(exchange, 200, mapOf("data" to data, "meta" to meta))
    }

    private fun format(instant: Instant): String = timeFormat.format(instant.atOffset(ZoneOffset.UTC))

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
