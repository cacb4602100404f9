/*
 * Wraps one settings-switch change as a suspend block that callers launch in a coroutine scope.
 * invoke starts invokeSuspend directly on the given completion and returns its result or the
 * suspended marker. invokeSuspend chooses the setToggle call by action and passes the captured
 * context on. The only state is the action, context and view model fixed at construction.
 */
package app.ui3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import model.SettingToggle

/**
 * Runs a settings switch by action: 0 sets location to manual, 1 sets it to auto, and 2 turns
 * notifications on. Any other id only rechecks the notification permission. Callers launch it as a
 * coroutine block.
 */
class SettingToggleCoroutine(
    private val action: Int,
    private val context: Context,
    private val viewModel: SettingsViewModel,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    /**
     * startCoroutineUninterceptedOrReturn runs the block on the caller's thread until it first
     * suspends, with no dispatcher hop. The cast throws if completion is not a Continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        ::invokeSuspend.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    suspend fun invokeSuspend() {

        // Example: action 1 calls setToggle(LOCATION_TYPE, true, context). Action 7 goes to the
        // recheck, which changes nothing unless notifications are on without the permission on API
        // 33 or later.
        when (action) {
            0 -> {
                viewModel.setToggle(
                    SettingToggle.LOCATION_TYPE,
                    false,
                    context
                )
            }

            1 -> {
                viewModel.setToggle(
                    SettingToggle.LOCATION_TYPE,
                    true,
                    context
                )
            }

            2 -> {
                viewModel.setToggle(
                    SettingToggle.NOTIFICATIONS,
                    true,
                    context
                )
            }

            else -> {
                // Turn notifications off when they are on but the permission is missing
                if (viewModel.notificationsEnabled.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The check runs only on API 33 and above, where POST_NOTIFICATIONS is a
                    // runtime permission. On older versions, notifications stay as they are.
                    viewModel.setToggle(
                        SettingToggle.NOTIFICATIONS,
                        false,
                        context
                    )
                }
            }
        }
    }
}
