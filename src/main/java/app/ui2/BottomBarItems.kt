/*
 * Builds the bottom navigation bar: one NavigationBarItem for each entry of bottomNavItems, in
 * list order, each with a TabIcon and a TabLabel. Selection is worked out from the destination
 * given to the constructor. Clicks read the controller's live back stack at click time. A click
 * navigates to the item's route with both animations zeroed. It pops back through the graph's
 * start destination unless the current destination already lies in that tab's hierarchy.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.navigation.bottomNavItems
import app.ui.content.TabIcon
import app.ui.content.TabLabel

/**
 * Holds the destination, controller and colours for one pass of the bar; invoke reads all three
 * and keeps no other state.
 */
class BottomBarItems(
    val entry: NavDestination?,
    val navController: NavHostController,
    val colors: NavigationBarItemColors,
) {

    /**
     * Must be called from inside a NavigationBar's row content; any other scope object fails the
     * cast with a ClassCastException.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // NavigationBarItem is a RowScope extension, so scope must be the row's scope.
        val rowScope = scope as RowScope

        for (item in bottomNavItems) {
            // An item is selected when its route appears anywhere in the current destination's hierarchy.
            val selected = run {
                // Selection uses the destination captured in the constructor, while the click
                // handler below reads currentBackStackEntry, so the two can differ until the bar
                // is built again.
                val currentEntry = entry
                // A null destination leaves every item unselected.
                if (currentEntry != null) {
                    val route = item.route
                    // hierarchy walks from the destination up through its parent graphs, so a tab
                    // whose route names a graph stays selected on its child screens.
                    currentEntry.hierarchy.any { destination ->
                        destination.route == route
                    }
                } else false
            }
            // The local copy is both the remember key and the controller the handler uses, so a
            // new controller always gets a new handler.
            val currentNavController = navController
            rowScope.NavigationBarItem(
                selected = selected,
                onClick = remember(currentNavController, item) {
                    // One remembered handler per controller and item, reused across
                    // recompositions.
                    {
                        currentNavController.navigate(item.route) {
                            // Both animation values are zeroed on every call.
                            anim {
                                enter = 0
                                exit = 0
                            }
                            // Leaves the back stack untouched when the current destination belongs to
                            // the tab's hierarchy; otherwise pops up to the graph's start
                            // destination, including that destination itself.
                            val current = currentNavController.currentBackStackEntry?.destination
                            // The `!= true` test also covers a null current entry: null?.hierarchy
                            // gives null, null != true holds, and the pop runs.
                            if (current?.hierarchy?.any { it.route == item.route } != true) {
                                // With inclusive set, the start destination itself is popped as
                                // well, so the new route is pushed onto a stack cleared through
                                // that start destination.
                                popUpTo(currentNavController.graph.findStartDestination().id) { inclusive = true }
                            }
                        }
                    }
                },
                icon = { TabIcon(25, entry, item)() },
                label = { TabLabel(item, 25)() },
                colors = colors,
            )
        }
    }
}
