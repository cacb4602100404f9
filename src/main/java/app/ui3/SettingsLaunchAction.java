package app.ui3;

import android.content.Context;

public final class SettingsLaunchAction implements gg.a_2 {
    public final sg.z_2 $scope;
    public final x5.p_2 $navController;
    public final SettingsViewModel $viewModel;
    public final Context $context;
    public final int $requestCode;

    public SettingsLaunchAction(sg.z_2 scope, x5.p_2 navController, SettingsViewModel viewModel, Context context, int requestCode) {
        this.$scope = scope;
        this.$navController = navController;
        this.$viewModel = viewModel;
        this.$context = context;
        this.$requestCode = requestCode;
    }

    /**
     * Hands block to y on $scope, then calls b() on the navigation controller right away. This
     * method does not itself wait for block to finish.
     */
    @Override
    public final Object invoke() {
        h0.p_2 block = new h0.p_2(this.$requestCode, this.$context, this.$viewModel, null);
        sg.b0_2.y(this.$scope, null, null, block, 3);
        this.$navController.b();
        return sf.w_2.a;
    }
}
