/*
 * Thunk with two actions chosen by constructor. Kind 0 sets a PageIndexState to a fixed page. Kind
 * 1 resolves the stored offset through the ResolverStore held in the j_2 target's z field.
 */
package billing;

import androidx.datastore.preferences.protobuf.j_2;

import core.Unit;

import display.ResolverStore;

import functions.Thunk;

import runtime.PageIndexState;

public final class SetIndexAction implements Thunk {
    public final int kind;
    public final int value;
    public final Object target;

    public SetIndexAction(int targetPage, PageIndexState pageState) {
        kind = 0;
        value = targetPage;
        target = pageState;
    }

    public SetIndexAction(j_2 timeset, int offsetMinutes) {
        kind = 1;
        target = timeset;
        value = offsetMinutes;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((PageIndexState) target).setIndex(value);
                return Unit.INSTANCE;
            default:
                ResolverStore store = (ResolverStore) ((j_2) target).z;
                // Unlike kind 0, which returns Unit, this branch returns whatever resolve yields.
                return store.resolver.resolve(value);
        }
    }

}
