/*
 * Resumption state for PlaceSearchViewModel.load. invokeSuspend keeps the resumed result, sets the
 * sign bit of label and calls load again with null arguments and this continuation last.
 */
package app.map.compose;

import app.coroutines.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlaceSearchViewModel owner;

    public ViewModelContinuation(PlaceSearchViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
