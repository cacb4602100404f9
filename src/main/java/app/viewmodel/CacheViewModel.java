/*
 * ViewModel holding a SparseArrayCompat, with a shared factory. onCleared calls Logger.fail when
 * any entry exists, after reading the first value's class. Otherwise it nulls the values up to
 * count and resets count and garbage.
 */
package app.viewmodel;

import androidx.fragment.app.d1_2;
import androidx.lifecycle.ViewModel;

import m7.Logger;

import u.SparseArrayCompat;

public class CacheViewModel extends ViewModel {
    public static final d1_2 FACTORY = new d1_2(1);
    public final SparseArrayCompat entries = new SparseArrayCompat(0);

    @Override
    public final void onCleared() {
        super.onCleared();
        if (entries.size() > 0) {
            entries.valueAt(0).getClass();
            Logger.fail();
            return;
        }
        int count = entries.count;
        Object[] values = entries.values;
        for (int index = 0; index < count; index++) {
            values[index] = null;
        }
        entries.count = 0;
        entries.garbage = false;
    }
}
