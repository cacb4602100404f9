/*
 * Wraps a NavBackStackEntry, copies its fields and builds a saved-state controller and a z_2
 * registry for it. A caller drives it through updateLifecycle, whose first call attaches the
 * registry and restores saved state before any state is passed on.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.p_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.z_2
import backstack.NavBackStackEntry
import backstack.NavDestination
import backstack.ViewModelStoreOwner
import bundles.bundleOf
import callbacks.EntryCallback
import registry.StateRegistry
import savedstate.SavedStateController

/**
 * Holds the lifecycle and saved state of a single back stack entry.
 */
class DestinationEntry(entry: NavBackStackEntry) {
    val entry: NavBackStackEntry = entry
    val destination: NavDestination = entry.destination
    val arguments: Bundle? = entry.arguments
    var maxState: p_2 = entry.maxLifecycle
    val storeOwner: ViewModelStoreOwner? = entry.viewModelStore
    val entryId: String = entry.id

    val savedState: Bundle? = entry.savedState
    val savedStateController: SavedStateController =
        SavedStateController(StateRegistry(entry, EntryCallback(entry, 9)))
    val lifecycleRegistry = z_2(entry, true)
    var currentState: p_2 = p_2.INITIALIZED
    var hasLifecycle: Boolean = false

    /**
     * Reading value at once runs ValueFactory case 0 while the object is being built, so the lazy
     * wrapper defers nothing here.
     */
    val viewModel: v0_2 = lazy(ValueFactory(0)).value as v0_2

    /**
     * Unlike viewModel, this is only built on first access, through ValueFactory case 1.
     */
    val defaultFactory: Lazy<Any?> = lazy(ValueFactory(1))

    fun copyArguments(): Bundle? {
        if (arguments == null) {
            return null
        }
        // A new Bundle keeps later edits to the copy out of arguments. putAll copies mappings
        // only, so nested values stay shared.
        return bundleOf().apply {
            putAll(arguments)
        }
    }

    fun updateLifecycle() {
        if (!hasLifecycle) {
            savedStateController.registry.performAttach()
            hasLifecycle = true
            if (storeOwner != null) {
                r0_2.c(entry)
            }
            savedStateController.performRestore(savedState)
        }
        // Passes on the lower-ordinal state of the two: with maxState at ordinal 2 and
        // currentState at 4, maxState goes to g. On a tie, currentState goes.
        if (maxState.ordinal < currentState.ordinal) {
            lifecycleRegistry.g(maxState)
        } else {
            lifecycleRegistry.g(currentState)
        }
    }

    override fun toString(): String {
        return "${NavBackStackEntry::class.simpleName}(${entryId})" +
            " destination=$destination"
    }
}
