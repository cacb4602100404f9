package com.antonnikitin.solunarforecast

import forecastserver.ForecastServer
import tideserver.TideServer

/** Starts the stand-in weather and tide servers of stubs/ once, on free ports, and points the app's settings at them. */
object StandIns {
  private var started = false

  fun start() {
    if (started) return
    started = true
    val weather = ForecastServer.start(0)
    System.setProperty("weather.url", "http://127.0.0.1:${weather.address.port}/")
    val tides = TideServer.start(0)
    System.setProperty("tides.api.url", "http://127.0.0.1:${tides.address.port}/")
  }
}
