package app.place

import ab.l0_2

import android.content.Context

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import com.antonnikitin.solunarforecast.MainActivity
import com.google.android.gms.internal.measurement.b4_2

import app.layout.s6_2
import app.layout.y0
import app.layout.z0

import f0.x1_2

import v2.k0_2

/**
 * One class serves three nested levels chosen by caseIndex: 0 wraps level 1 in AppTheme, 1 wraps
 * level 2 in s6_2.a, and any other value builds the places screen.
 */
class MainContentLambda(
    private val activity: MainActivity,
    private val stateHolder: app.review.StateHolder,
    private val caseIndex: Int
) : gg.p_2 {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Stays sf.w_2.a on every path except a missing ViewModelStoreOwner, which returns null.
        var result: Any? = sf.w_2.a
        val composer = p0 as i1.t_2
        val changed = p1 as Int
        when (caseIndex) {
            0 -> {
                // The second argument is false only when the low two bits of changed equal 2 (e.g.
                // 2 or 6); 0, 1 and 3 give true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    b9.ThemeKt.AppTheme(
                        false,
                        q1.h_2.c(1223806218, MainContentLambda(activity, stateHolder, 1), composer),
                        composer,
                        384
                    )
                } else {
                    composer.R()
                }
                return result
            }
            1 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    s6_2.a(
                        x1_2.c,
                        null,
                        (composer.j(z0.a) as y0).G,
                        0L,
                        0.0f,
                        0.0f,
                        q1.h_2.c(738799909, MainContentLambda(activity, stateHolder, 2), composer),
                        composer,
                        12582918,
                        122
                    )
                } else {
                    composer.R()
                }
                return result
            }
            else -> {
                // Read before the bit test, so it is fetched even on the R() path.
                val secondViewModel = activity.secondViewModel
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val context = composer.j(k0_2.b) as Context
                    var rememberedRepository = composer.L()
                    val empty = i1.o_2.a
                    // A new repository is built only when L() returns the i1.o_2.a marker;
                    // otherwise the returned object is reused as is.
                    if (rememberedRepository === empty) {
                        rememberedRepository = k8.PlacesRepository(context)
                        composer.h0(rememberedRepository)
                    }
                    val placesRepository = rememberedRepository as k8.PlacesRepository
                    var rememberedFactory = composer.L()
                    // Same check as above; the factory takes the repository obtained just before,
                    // so keep this order.
                    if (rememberedFactory === empty) {
                        rememberedFactory = k8.PlacesViewModelFactory(context, placesRepository)
                        composer.h0(rememberedFactory)
                    }
                    val viewModelFactory = rememberedFactory as k8.PlacesViewModelFactory
                    val owner: ViewModelStoreOwner? = u5.a_2.a(composer)
                    if (owner != null) {
                        // Owners without a default factory get t5.a_2.b as creation extras.
                        val defaultExtras: t5.c_2 = if (owner is HasDefaultViewModelProviderFactory) {
                            owner.defaultViewModelCreationExtras
                        } else {
                            t5.a_2.b
                        }
                        val viewModel = b4_2.z(
                            kotlin.jvm.internal.y_2.a(PlacesViewModel::class.java),
                            owner,
                            viewModelFactory,
                            defaultExtras,
                            composer
                        ) as PlacesViewModel
                        val isReady = i1.u_2.m(viewModel.isReady, composer)
                        val settingsState = i1.u_2.m((secondViewModel.value as billing.SettingsViewModel).settings, composer)
                        val promptState = i1.u_2.m(viewModel.promptState, composer)
                        val currentSettings = settingsState.value as billing.Settings
                        // The effect object is rebuilt when viewModel or settingsState reports a
                        // change, or when only the marker was returned.
                        val effectChanged = composer.h(viewModel) or composer.f(settingsState)
                        var effect = composer.L()
                        if (effectChanged || effect === empty) {
                            effect = androidx.lifecycle.r_2(viewModel, settingsState, null, 6)
                            composer.h0(effect)
                        }
                        i1.u_2.f(effect as gg.p_2, composer, currentSettings)
                        // The prompt dialog needs all three together: ready, an update mode other
                        // than MANUAL, and promptState being PromptShown.
                        if (isReady.value as Boolean) {
                            val modeValue = viewModel.settings.modeValue()
                            if (o8.UpdateMode.fromValue(modeValue) != o8.UpdateMode.MANUAL) {
                                // Every X call is matched by one p(false) on each path, and the
                                // outer X by the p(false) after the inner branch; keep them paired
                                // when editing.
                                composer.X(-2118525995)
                                if (promptState.value as PromptState is PromptShown) {
                                    composer.X(-2118370995)
                                    // Each callback is rebuilt when viewModel or context changes;
                                    // indices 0, 1 and 2 go to PromptDialog's first, second and
                                    // third callback arguments.
                                    val firstChanged = composer.h(viewModel) or composer.h(context)
                                    var firstCallback = composer.L()
                                    if (firstChanged || firstCallback === empty) {
                                        firstCallback = PromptCallback(viewModel, context, 0)
                                        composer.h0(firstCallback)
                                    }
                                    val onFirst = firstCallback as gg.a_2
                                    val secondChanged = composer.h(viewModel) or composer.h(context)
                                    var secondCallback = composer.L()
                                    if (secondChanged || secondCallback === empty) {
                                        secondCallback = PromptCallback(viewModel, context, 1)
                                        composer.h0(secondCallback)
                                    }
                                    val onSecond = secondCallback as gg.a_2
                                    val thirdChanged = composer.h(viewModel) or composer.h(context)
                                    var thirdCallback = composer.L()
                                    if (thirdChanged || thirdCallback === empty) {
                                        thirdCallback = PromptCallback(viewModel, context, 2)
                                        composer.h0(thirdCallback)
                                    }
                                    app.dispatch.PromptDialogKt.PromptDialog(onFirst, onSecond, thirdCallback as gg.a_2, null, composer, 0, 8)
                                    composer.p(false)
                                } else {
                                    composer.X(-2117310051)
                                    composer.p(false)
                                }
                                composer.p(false)
                            } else {
                                composer.X(-2117288227)
                                composer.p(false)
                            }
                        } else {
                            composer.X(-2117288227)
                            composer.p(false)
                        }
                        // PlacesContent, with settings and state holder provided, is reached only
                        // while isReady is true; otherwise only an X/p pair is emitted.
                        if (isReady.value as Boolean) {
                            composer.X(-2117244641)
                            i1.u_2.b(
                                arrayOf<l0_2>(
                                    billing.SettingsLocals.LocalSettings.a(secondViewModel.value as billing.SettingsViewModel),
                                    PlacesLocals.LocalStateHolder.a(stateHolder)
                                ),
                                q1.h_2.c(-1866462765, PlacesContent(viewModel), composer),
                                composer,
                                56
                            )
                            composer.p(false)
                        } else {
                            composer.X(-2116939043)
                            composer.p(false)
                        }
                    } else {
                        // Reached when u5.a_2.a yields no owner; no ViewModel is obtained and the
                        // call returns null.
                        uh.e_2.f("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        result = null
                    }
                } else {
                    composer.R()
                }
                return result
            }
        }
    }
}
