package app.data

import app.network.TideService

/** Gives the tides view model the tide extremes service. */
class TidesRepository(val service: TideService)
