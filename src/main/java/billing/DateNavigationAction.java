/*
 * Date navigation callbacks that share one PageIndexState and a list of DateItem entries, with
 * kind fixed by which constructor is used. Kind 0 reports the date at the current index, kind 1
 * steps back one entry and kind 2 steps forward one, and each reports the new entry's date through
 * onDateChanged. Moves are bounded, so an index that starts between 0 and size minus 1 stays in
 * that range.
 */
package billing;

import core.Unit;

import functions.Function1;
import functions.Thunk;

import java.util.List;

import runtime.PageIndexState;

import app.selmebex.ui.DateItem;

public final class DateNavigationAction implements Thunk {

    public final int kind;
    public final Function1 onDateChanged;
    public final List dates;
    public final PageIndexState index;

    /**
     * Parameter order alone selects the kind: (callback, list, index) gives 0, (index, callback,
     * list) gives 1 and (index, list, callback) gives 2.
     */
    public DateNavigationAction(Function1 onDateChanged_, List dates_, PageIndexState index_) {
        kind = 0;
        onDateChanged = onDateChanged_;
        dates = dates_;
        index = index_;
    }

    public DateNavigationAction(PageIndexState index_, Function1 onDateChanged_, List dates_) {
        kind = 1;
        index = index_;
        onDateChanged = onDateChanged_;
        dates = dates_;
    }

    public DateNavigationAction(PageIndexState index_, List dates_, Function1 onDateChanged_) {
        kind = 2;
        index = index_;
        dates = dates_;
        onDateChanged = onDateChanged_;
    }

    @Override
    public final Object invoke() {
        PageIndexState index_;
        List dates_;
        Object obj;

        switch (kind) {
            case 0:
                int index_val = index.getIndex();
                // Passes the date of the current entry; an empty list or an out-of-range index
                // throws here.
                obj = dates.get(index_val);
                onDateChanged.invoke(((DateItem) obj).date);
                return Unit.INSTANCE;
            case 1:
                index_ = index;
                int i = index_.getIndex();
                // Moves back only when not already at the first entry; at index 0 nothing changes
                // and no callback fires.
                if (i > 0) {
                    i = index_.getIndex();
                    index_.setIndex(i - 1);
                    i = index_.getIndex();
                    obj = dates.get(i);
                    onDateChanged.invoke(((DateItem) obj).date);
                }
                return Unit.INSTANCE;
            default:
                index_ = index;
                dates_ = dates;
                int index_val_ = index_.getIndex();
                i = dates_.size();
                // Steps forward only while a later entry exists: with 5 dates, index 3 moves to 4,
                // but index 4 stays put and nothing is reported. With an empty list, size minus 1
                // is -1, so no move happens.
                if (index_val_ < i - 1) {
                    i = index_.getIndex();
                    index_.setIndex(i + 1);
                    i = index_.getIndex();
                    obj = dates_.get(i);
                    onDateChanged.invoke(((DateItem) obj).date);
                }
                return Unit.INSTANCE;
        }
    }

}
