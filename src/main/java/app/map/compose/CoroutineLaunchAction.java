package app.map.compose;

import sf.Unit;

import sg.CoroutineScope;

import gg.Function0;

/**
 * Launches a LaunchBody coroutine in scope each time it is invoked. Index 0 selects body variant
 * 0, and any other index selects variant 1.
 */
public final class CoroutineLaunchAction implements Function0 {

    public final int index;

    public final CoroutineScope scope;
    public final mf.g_2 viewModel;

    public CoroutineLaunchAction(CoroutineScope scope, mf.g_2 viewModel, int index) {
        this.index = index;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {

        switch (index) {

            case 0:
                sg.b0_2.y(scope, null, null, new LaunchBody(viewModel, null, 0) , 3);
                return Unit.INSTANCE;

            default:
                sg.b0_2.y(scope, null, null, new LaunchBody(viewModel, null, 1) , 3);
                return Unit.INSTANCE;
        }
    }
}
