/*
 * A coroutine block that calls setToggle with MONTHLY_SUMMARY, the captured checked value and the
 * context. invoke starts it at once on the given completion, so it runs on the caller's thread
 * until it first suspends.
 */
package app.ui3

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import model.SettingToggle

/** Launched by the week-start switch: saves whether weeks start on Monday. */
class StartWeekSaveCoroutine(
  private val viewModel: SettingsViewModel,
  private val checked: Boolean,
  private val context: Context,
  completion: Continuation<*>?,
  private val kind: Int,
) : Function2<Any?, Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: Any?, completion: Any?): Any? =
    suspend { viewModel.setToggle(SettingToggle.MONTHLY_SUMMARY, checked, context) }
      .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
