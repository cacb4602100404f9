/*
 * Lists the five bottom-bar tabs in the order they appear. Each route string is the navigation
 * destination its tab opens; PlacesActionHandler navigates to ForecastScreen by the same string.
 */
package app.navigation

import com.antonnikitin.solunarforecast.R

/** One tab of the bottom bar: the route it opens, its icon and its label. */
data class BottomNavItem(val route: String, val icon: Int, val label: Int)

/**
 * List order sets tab order, so ForecastScreen comes first.
 */
val bottomNavItems: List<BottomNavItem> = listOf(
  BottomNavItem("ForecastScreen", R.drawable.icon_sun, R.string.tab_forecast),
  BottomNavItem("CalendarScreen", R.drawable.icon_clock, R.string.tab_calendar),
  BottomNavItem("WeatherScreen", R.drawable.icon_thermometer, R.string.tab_weather),
  BottomNavItem("TidesScreen", R.drawable.icon_waves, R.string.tab_tides),
  BottomNavItem("PlacesScreen", R.drawable.icon_pin, R.string.tab_places),
)
