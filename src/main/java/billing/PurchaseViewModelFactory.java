/*
 * ViewModelProvider factory that builds a PurchaseViewModel around a newly configured az
 * repository. The repository gets the application context, the two product ids, shared state flows
 * and an empty list.
 */
package billing;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.az;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;

public final class PurchaseViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public PurchaseViewModelFactory(Context appContext) {
        context = appContext;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        modelClass.getClass();
        // Accepts PurchaseViewModel or any of its supertypes; anything else is refused.
        if (modelClass.isAssignableFrom(PurchaseViewModel.class)) {
            // Each create call builds its own repository, so view models made by separate calls do
            // not share one.
            az repository = new az();
            // Uses the application context, not the context given to the factory.
            repository.w = context.getApplicationContext();
            repository.x = CollectionsKt.listOf(new String[]{"fh.selmebex.pro", "fhst.pro.subscription"});
            // y and z refer to one flow seeded with EmptyState, and D and E to one flow seeded
            // with false, so a change made through either field is seen through the other.
            repository.z = repository.y = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
            repository.E = repository.D = StateFlowKt.MutableStateFlow(false);
            repository.q = CollectionsKt.emptyList();
            return new PurchaseViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
