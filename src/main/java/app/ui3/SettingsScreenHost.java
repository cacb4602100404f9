package app.ui3;

public final class SettingsScreenHost implements gg.r_2 {
    public final x5.p_2 $navController;
    public final SettingsViewModel $viewModel;

    public SettingsScreenHost(x5.p_2 navController, SettingsViewModel viewModel) {
        this.$navController = navController;
        this.$viewModel = viewModel;
    }

    /**
     * Null-checks the scope and entry but passes neither on. The screen receives only
     * $navController and $viewModel, captured at construction.
     */
    @Override
    public final Object e(Object animatedScope, Object entry, Object composer, Object changed) {
        w.k animatedScope1 = (w.k) animatedScope;
        x5.c_2 entry1 = (x5.c_2) entry;
        i1.t_2 composer1 = (i1.t_2) composer;
        ((Integer) changed).getClass();
        animatedScope1.getClass();
        entry1.getClass();
        SettingsScreensKt.SettingsScreen(this.$navController, this.$viewModel, composer1, 0);
        return sf.w_2.a;
    }
}
