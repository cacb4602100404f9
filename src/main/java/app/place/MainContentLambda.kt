/*
 * Builds the activity's root composable content as three nested levels of composable lambdas:
 * level 0 applies AppTheme around level 1, level 1 puts a full-size Surface around level 2, and
 * level 2 shows the places screen. Level 2 remembers a PlaceRepository and a
 * PlacesViewModelFactory, gets PlacesViewModel from the current ViewModelStoreOwner, and collects
 * its ready and prompt flows along with the purchase view model's plans flow. A launched effect
 * passes the current purchase state into the places view model. Once the view model is ready, a
 * prompt dialog may appear when the location mode is not MANUAL, and PlacesContent is composed
 * with the purchase view model and state holder provided as composition locals.
 */
@file:OptIn(InternalComposeApi::class)

package app.place

import android.content.Context

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import app.layout.MaterialThemes
import app.layout.SurfaceKt
import app.runtime.ComposableLambdas
import app.runtime.ComposeRuntime
import app.runtime.ViewModelStoreOwners
import app.theme.ThemeKt
import com.antonnikitin.solunarforecast.MainActivity

import app.location.LocationMode
import app.repository.PlaceRepository
import billing.PurchaseLocals
import billing.PurchaseState
import billing.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * One class serves three nested levels chosen by caseIndex: 0 wraps level 1 in AppTheme, 1 wraps
 * level 2 in a Surface (SurfaceKt.Surface), and any other value builds the places screen.
 */
class MainContentLambda(
    private val activity: MainActivity,
    private val stateHolder: app.review.StateHolder,
    private val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The composer calls this with itself and the changed flags. Each level builds the next as a
     * new MainContentLambda with the same activity and state holder, so all levels share those two
     * references and differ only in caseIndex. Every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (caseIndex) {
            0 -> {
                // shouldExecute gets false as its first argument only when the low two bits of
                // changed equal 2, for example changed = 2 or 6. In that case the composer may
                // skip, and skipToGroupEnd() is taken instead. Values such as 0, 1 or 3 pass true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ThemeKt.AppTheme(
                        false,
                        ComposableLambdas.rememberComposableLambda(1223806218, MainContentLambda(activity, stateHolder, 1), composer),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The Surface fills the screen with the color scheme's background color and
                    // composes level 2 as its content.
                    SurfaceKt.Surface(
                        Modifier.fillMaxSize(),
                        null,
                        MaterialThemes.colorScheme(composer).background,
                        0L,
                        0.0f,
                        0.0f,
                        ComposableLambdas.rememberComposableLambda(738799909, MainContentLambda(activity, stateHolder, 2), composer),
                        composer,
                        12582918,
                        122
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Read before the bit test, so it is fetched even on the skipToGroupEnd() path.
                val purchaseViewModelLazy = activity.purchaseViewModelLazy
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val context = composer.consume(LocalContext) as Context
                    // Remembered values are matched by call order inside this group. The
                    // repository takes the first slot and the factory the second, so adding,
                    // removing or reordering rememberedValue calls here shifts every later slot.
                    var rememberedRepository = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new repository is built only when rememberedValue() returns the Composer.Empty marker;
                    // otherwise the returned object is reused as is.
                    if (rememberedRepository === empty) {
                        // The repository is built once per composition with the LocalContext value
                        // of that first run. No key is checked, so a later context change does not
                        // rebuild it, and the same holds for the factory below.
                        rememberedRepository = PlaceRepository(context)
                        composer.updateRememberedValue(rememberedRepository)
                    }
                    val placesRepository = rememberedRepository as PlaceRepository
                    var rememberedFactory = composer.rememberedValue()
                    if (rememberedFactory === empty) {
                        rememberedFactory = PlacesViewModelFactory(context, placesRepository)
                        composer.updateRememberedValue(rememberedFactory)
                    }
                    val viewModelFactory = rememberedFactory as PlacesViewModelFactory
                    val owner: ViewModelStoreOwner? = ViewModelStoreOwners.current(composer)
                    if (owner != null) {
                        // Owners without a default factory get CreationExtras.Empty as creation extras.
                        val defaultExtras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                            owner.defaultViewModelCreationExtras
                        } else {
                            CreationExtras.Empty
                        }
                        // ViewModelProvider returns the PlacesViewModel already stored in the
                        // owner and calls the factory only when none exists yet. Once the owner
                        // holds one, a newly remembered factory and repository are not used for
                        // it.
                        val viewModel = ViewModelProvider.create(
                            owner,
                            viewModelFactory,
                            defaultExtras
                        )[PlacesViewModel::class]
                        val isReady = ComposeRuntime.collectAsState(viewModel.ready, composer)
                        // The plans flow is read through purchaseViewModelLazy.value cast to
                        // PurchaseViewModel, which is the same object later provided through
                        // PurchaseLocals.localDefaults.
                        val settingsState = ComposeRuntime.collectAsState((purchaseViewModelLazy.value as PurchaseViewModel).plansFlow, composer)
                        val promptState = ComposeRuntime.collectAsState(viewModel.promptState, composer)
                        val currentSettings = settingsState.value as PurchaseState
                        // `or` is used instead of `||` so both change checks always run. Each
                        // check uses a slot, and short-circuiting would shift the slots of later
                        // calls. The effect block is rebuilt when the view model instance or the
                        // settings state object changes, or on first use.
                        val effectChanged = composer.changedInstance(viewModel) or composer.changed(settingsState)
                        var effect = composer.rememberedValue()
                        if (effectChanged || effect === empty) {
                            effect = permissionEffect(viewModel, settingsState)
                            composer.updateRememberedValue(effect)
                        }
                        ComposeRuntime.LaunchedEffect(effect as Function2<*, *, *>, composer, currentSettings)
                        if (isReady.value as Boolean) {
                            val modeValue = viewModel.state.value.locationMode
                            // The prompt is considered only when the stored mode does not map to
                            // MANUAL. For example, a value mapping to AUTO together with a
                            // PromptShown prompt state shows the dialog, while MANUAL emits only
                            // the empty group -2117288227.
                            if (LocationMode.fromValue(modeValue) != LocationMode.MANUAL) {
                                // Every startReplaceGroup call is matched by one endReplaceGroup() on each path, and the
                                // outer one by the endReplaceGroup() after the inner branch; keep them paired
                                // when editing.
                                composer.startReplaceGroup(-2118525995)
                                // Three callbacks are remembered as PromptCallback indices 0, 1
                                // and 2 and passed in that order as the dialog's first three
                                // arguments.
                                if (promptState.value as PromptState is PromptShown) {
                                    composer.startReplaceGroup(-2118370995)
                                    // Each callback runs its own pair of changedInstance checks
                                    // joined with `or`, so both checks always run. The callback is
                                    // rebuilt only when the view model or context instance
                                    // changes.
                                    val firstChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                                    var firstCallback = composer.rememberedValue()
                                    if (firstChanged || firstCallback === empty) {
                                        firstCallback = PromptCallback(viewModel, context, 0)
                                        composer.updateRememberedValue(firstCallback)
                                    }
                                    val onFirst = firstCallback as () -> Unit
                                    val secondChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                                    var secondCallback = composer.rememberedValue()
                                    if (secondChanged || secondCallback === empty) {
                                        secondCallback = PromptCallback(viewModel, context, 1)
                                        composer.updateRememberedValue(secondCallback)
                                    }
                                    val onSecond = secondCallback as () -> Unit
                                    val thirdChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                                    var thirdCallback = composer.rememberedValue()
                                    if (thirdChanged || thirdCallback === empty) {
                                        thirdCallback = PromptCallback(viewModel, context, 2)
                                        composer.updateRememberedValue(thirdCallback)
                                    }
                                    app.dispatch.PromptDialogKt.PromptDialog(onFirst, onSecond, thirdCallback as () -> Unit, null, composer, 0, 8)
                                    composer.endReplaceGroup()
                                } else {
                                    composer.startReplaceGroup(-2117310051)
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                            } else {
                                // This uses the same key as the not-ready branch below, so the
                                // MANUAL case and the not-ready case produce identical empty
                                // groups.
                                composer.startReplaceGroup(-2117288227)
                                composer.endReplaceGroup()
                            }
                        } else {
                            // When isReady is false, the output is two empty groups, -2117288227
                            // here and -2116939043 below, with no dialog and no content.
                            composer.startReplaceGroup(-2117288227)
                            composer.endReplaceGroup()
                        }
                        // PlacesContent, with settings and state holder provided, is reached only
                        // while isReady is true; otherwise only an empty replace group is emitted.
                        if (isReady.value as Boolean) {
                            composer.startReplaceGroup(-2117244641)
                            // The purchase view model is provided through
                            // PurchaseLocals.localDefaults and the state holder through
                            // PlacesLocals.LocalStateHolder. PlacesContent(viewModel) and anything
                            // it composes can read both.
                            ComposeRuntime.CompositionLocalProvider(
                                arrayOf<ProvidedValue<*>>(
                                    PurchaseLocals.localDefaults.provides(purchaseViewModelLazy.value as PurchaseViewModel),
                                    PlacesLocals.LocalStateHolder.provides(stateHolder)
                                ),
                                ComposableLambdas.rememberComposableLambda(-1866462765, PlacesContent(viewModel), composer),
                                composer,
                                56
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-2116939043)
                            composer.endReplaceGroup()
                        }
                    } else {
                        // Reached when ViewModelStoreOwners.current yields no owner; no ViewModel is obtained.
                        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                } else {
                    // When shouldExecute declines, the ViewModel lookup, flow collection and
                    // effect are all skipped for this pass.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/** Hands the purchase state from the billing view model to the places view model. */
private fun permissionEffect(viewModel: PlacesViewModel, settingsState: State<*>): suspend CoroutineScope.() -> Unit = {
    viewModel.permissionState.emit(settingsState.value as PurchaseState)
}
