/*
 * Holds a no-argument callback for the settings screen. It captures a coroutine scope, a
 * navigation controller, the settings view model, a context and an int action. When run, it starts
 * a SettingToggleCoroutine for that action on the scope and leaves the current screen. Nothing
 * here waits for the coroutine or reports its outcome.
 */
package app.ui3;

import android.content.Context;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Every value is fixed at construction, so one instance always launches the same action on the
 * same scope.
 */
public final class SettingsLaunchAction implements Function0 {
    public final CoroutineScope $scope;
    public final NavHostController $navController;
    public final SettingsViewModel $viewModel;
    public final Context $context;
    /**
     * Passed unchanged as the first argument of SettingToggleCoroutine.
     */
    public final int $action;

    public SettingsLaunchAction(CoroutineScope scope, NavHostController navController, SettingsViewModel viewModel, Context context, int action) {
        this.$scope = scope;
        this.$navController = navController;
        this.$viewModel = viewModel;
        this.$context = context;
        this.$action = action;
    }

    /**
     * Launches block on $scope, then pops the navigation back stack right away. This
     * method does not itself wait for block to finish.
     */
    @Override
    public final Object invoke() {
        SettingToggleCoroutine block = new SettingToggleCoroutine(this.$action, this.$context, this.$viewModel, null);
        // EmptyCoroutineContext adds nothing to the scope's own context. With DEFAULT start,
        // launch schedules the block and returns at once.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        // The pop runs before the block has necessarily done anything, so the block must not rely
        // on this screen still being on the back stack.
        this.$navController.popBackStack();
        return Unit.INSTANCE;
    }
}
