package billing;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import billingclient.BillingClientBuilder;
import billingclient.BillingClientImpl;
import billingclient.ExtendedBillingClient;

import collections.EmptyList;

import com.google.android.gms.internal.ads.az;

import dispatch.IoDispatchers;

import flows.MutableStateFlow;
import flows.ReadOnlyStateFlow;
import flows.StateFlows;

import java.util.Objects;

import listeners.ConnectionListener;

import app.place.Constants;

import runtime.UnitResult;

import scheduling.CoroutineDispatcher;

import scopes.AppDispatchers;
import scopes.DayTimes;

import ui.ObservePurchaseState;

import work.Logger;

import workmodel.PendingPurchasesConfig;

/**
 * Owns the billing client for the repository and exposes the purchase state to the screen.
 */
public final class PurchaseViewModel extends ViewModel {
    public final az repository;
    public final MutableStateFlow plansFlow;
    public final MutableStateFlow statusFlow;
    public final ReadOnlyStateFlow stateFlow;

    public PurchaseViewModel(az repository_) {
        repository = repository_;
        // Shares the repository's flow object, so repository updates show up here directly.
        plansFlow = (MutableStateFlow) repository_.z;
        statusFlow = StateFlows.of(EmptyList.INSTANCE);
        // Exposes the status list read-only; only this class writes statusFlow.
        stateFlow = new ReadOnlyStateFlow(statusFlow);
        UnitResult defaultResult = Constants.DEFAULT;
        Objects.toString(((MutableStateFlow) repository_.y).getValue());
        Context context = (Context) repository_.w;
        BillingClientBuilder builder = new BillingClientBuilder(context);
        builder.listener = repository_;
        builder.pendingPurchasesParams = new PendingPurchasesConfig(9);
        builder.enabled = true;
        boolean builderValid = false;
        // The listener and the pending-purchases config must both be set before a client is built.
        if (builder.listener == null) {
            Logger.error("Please provide a valid listener for purchases updates.");
        } else if (builder.pendingPurchasesParams == null) {
            Logger.error("Pending purchases for one-time products must be supported.");
        } else {
            builderValid = true;
        }
        if (!builderValid) {
            // throw null raises a NullPointerException, so construction fails after the error is
            // logged.
            throw null;
        }
        builder.pendingPurchasesParams.getClass();
        az listener = builder.listener;
        PendingPurchasesConfig pendingPurchasesParams = builder.pendingPurchasesParams;
        BillingClientImpl client;
        if (listener != null) {
            az pendingPurchasesUpdatedListener = builder.listener;
            // With extended features, the ExtendedBillingClient subclass is used instead.
            if (builder.hasExtendedFeatures()) {
                client = new ExtendedBillingClient(pendingPurchasesParams, context, pendingPurchasesUpdatedListener, builder);
            } else {
                client = new BillingClientImpl(pendingPurchasesParams, context, pendingPurchasesUpdatedListener, builder);
            }
        } else if (builder.hasExtendedFeatures()) {
            client = new ExtendedBillingClient(pendingPurchasesParams, context, builder);
        } else {
            client = new BillingClientImpl(pendingPurchasesParams, context, builder);
        }
        // Assigned before startConnection, so the client is already on the repository when the
        // connection listener runs.
        repository_.F = client;
        client.startConnection(new ConnectionListener(repository_, 1));
        CoroutineDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
        // Product fetch runs on a scope built from the IO dispatcher, not on the ViewModel scope.
        DayTimes.launch(DayTimes.scopeOf(IoDispatchers.IO), null, null, new FetchProductsTask(repository_, null, 1), 3);
        // Purchase-state observation uses viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        DayTimes.launch(ViewModelKt.getViewModelScope(this), null, null, new ObservePurchaseState(this, null, 19), 3);
    }
}
