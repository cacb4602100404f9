/*
 * Keeps saveOption's locals (index and context) and its resume state (result and label) between
 * suspensions. Each instance is tied to the one view model whose saveOption it re-enters.
 */
package app.ui3;

import android.content.Context;

public final class SaveOptionContinuation extends yf.c_2 {
    public int index;
    public Context context;
    public Object result;
    public int label;
    public final SettingsViewModel viewModel;

    public SaveOptionContinuation(SettingsViewModel viewModel, yf.c_2 completion) {
        // The caller's continuation goes to the base class as the completion that resumes when
        // saveOption finishes.
        super(completion);
        this.viewModel = viewModel;
    }

    /**
     * Stores result and sets the top bit of label, keeping the low 31 bits: label 1 becomes
     * -2147483647. Then re-enters saveOption with this.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.saveOption(null, 0, this);
    }
}
