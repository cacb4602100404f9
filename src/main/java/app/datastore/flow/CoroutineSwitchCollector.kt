/*
 * Adapts values from an upstream flow before handing them to a downstream FlowCollector, with one
 * branch chosen per instance by operatorIndex. Mapping branches turn each value into a Boolean, a
 * PurchaseState check or a Preferences entry with a fallback default. Filtering branches forward
 * only some values or pull a LocationInfo or its id out of them. Each emit suspends until
 * downstream.emit returns, so the downstream collector paces the upstream one.
 */
package app.datastore.flow

import androidx.datastore.preferences.core.Preferences
import app.place.LocationInfo
import app.place.LocationState
import app.ui3.AppSettingsRepository
import billing.ProProduct
import billing.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [downstream], mapping or filtering them first according to [operatorIndex].
 */
public class CoroutineSwitchCollector(
    @field:JvmField public val downstream: FlowCollector<Any?>,
    @field:JvmField public val operatorIndex: Int,
) : FlowCollector<Any> {

    /**
     * operatorIndex picks one fixed transform per collector (1 to 21; DataStore's own data map,
     * once 0, is the library's). Each incoming value must have the
     * type its branch casts to, or a ClassCastException ends the collection.
     */
    override suspend fun emit(value: Any) {
        // Both fields are vals, so every value through one instance takes the same branch.
        when (operatorIndex) {
            1 -> {
                // The cast only checks the type, and the value goes on unchanged.
                downstream.emit(value as Boolean)
            }
            2 -> {
                // Branch 16 does the same, emitting true only for ProProduct instances.
                downstream.emit((value as PurchaseState) is ProProduct)
            }
            3 -> {
                // Preferences indexing yields null for an absent key, and the elvis swaps in a
                // default so downstream never sees null; empty preferences emit false here.
                downstream.emit((value as Preferences)[AppSettingsRepository.legacyDbMigratedKey] ?: false)
            }
            4 -> {
                // With no stored entry this emits 1, while a stored 3 is emitted as 3.
                downstream.emit((value as Preferences)[AppSettingsRepository.settingsTempKey] ?: 1)
            }
            5 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.settingsPressureKey] ?: 2)
            }
            6 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.settingsDistanceKey] ?: 1)
            }
            7 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.datumKey] ?: 1)
            }
            8 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.appLocationModeKey] ?: 0)
            }
            9 -> {
                // An unset id becomes the string "none" rather than null.
                downstream.emit((value as Preferences)[AppSettingsRepository.defaultLocationIdKey] ?: "none")
            }
            10 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.mapTypeKey] ?: 1)
            }
            11 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.settingsTimeKey] ?: 0)
            }
            12 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.startWeekMondayKey] ?: false)
            }
            13 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.notificationsKey] ?: false)
            }
            14 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.notifyBeforeKey] ?: 1)
            }
            15 -> {
                downstream.emit((value as Preferences)[AppSettingsRepository.settingsSpeedKey] ?: 2)
            }
            16 -> {
                downstream.emit((value as PurchaseState) is ProProduct)
            }
            17 -> {
                // False values are dropped, so downstream only ever receives true.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            18 -> {
                // The whole pair is forwarded, not just its first element, and only when its
                // Boolean second is true; branch 21 matches this.
                if ((value as Pair<*, *>).second as Boolean) {
                    downstream.emit(value)
                }
            }
            19 -> {
                // The as? turns any state that is not a LocationInfo into null, which skips the
                // emit, but a first element that is not a LocationState still throws.
                val location = ((value as Pair<*, *>).first as LocationState) as? LocationInfo
                if (location != null) {
                    downstream.emit(location)
                }
            }
            20 -> {
                // Any null here, from a non-LocationInfo state or from the id, skips the emit.
                val locationId = ((value as LocationState) as? LocationInfo)?.locationId
                if (locationId != null) {
                    downstream.emit(locationId)
                }
            }
            21 -> {
                if ((value as Pair<*, *>).second as Boolean) {
                    downstream.emit(value)
                }
            }
            else -> {
                // Any index other than 1 to 21 lands here and behaves like 19. Pairs whose first
                // state is not a LocationInfo are dropped without emitting.
                val location = ((value as Pair<*, *>).first as LocationState) as? LocationInfo
                if (location != null) {
                    downstream.emit(location)
                }
            }
        }
    }
}
