package billing;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import collections.EmptyList;

import com.google.android.gms.internal.ads.az;

import flows.StateFlows;

import lists.StatusBuilder;

import work.Logger;

public final class PurchaseViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public PurchaseViewModelFactory(Context appContext) {
        context = appContext;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // A null class throws NullPointerException here.
        modelClass.getClass();
        // Accepts PurchaseViewModel or any of its supertypes; anything else is logged and gets
        // null.
        if (modelClass.isAssignableFrom(PurchaseViewModel.class)) {
            az repository = new az();
            repository.w = context;
            // These ids match the productId of LifetimePlan and of the monthly and yearly plans.
            repository.x = StatusBuilder.of(new String[]{"fh.selmebex.pro", "fhst.pro.subscription"});
            // y and z share one flow starting at EmptyState; D and E share one starting at false.
            repository.z = repository.y = StateFlows.of(EmptyState.INSTANCE);
            repository.E = repository.D = StateFlows.of(false);
            repository.q = EmptyList.INSTANCE;
            return new PurchaseViewModel(repository);
        }
        Logger.error("Unknown ViewModel class");
        return null;
    }
}
