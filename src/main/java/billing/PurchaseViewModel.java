/*
 * Purchase view model that wires an az repository to the billing client when constructed. It takes
 * the repository's z flow as plansFlow and exposes a read-only view of a new list flow. It then
 * builds a BillingClient with the repository as the purchases listener and pending one-time
 * purchases enabled, stores the client in repository.F and starts the connection. Finally it
 * launches a product fetch and a purchase-state observer.
 */
package billing;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import com.google.android.gms.internal.ads.az;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

import listeners.ConnectionListener;

import ui.ObservePurchaseStateKt;

public final class PurchaseViewModel extends ViewModel {
    public final az repository;
    public final MutableStateFlow plansFlow;
    public final MutableStateFlow statusFlow;
    public final StateFlow stateFlow;

    public PurchaseViewModel(az repository_) {
        repository = repository_;
        plansFlow = (MutableStateFlow) repository_.z;
        // statusFlow starts as an empty list, and stateFlow is a read-only view over it.
        statusFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        stateFlow = FlowKt.asStateFlow(statusFlow);
        Objects.toString(((MutableStateFlow) repository_.y).getValue());
        Context context = (Context) repository_.w;
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(repository_);
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        BillingClient client = builder.build();
        // The client is stored on the repository before the connection starts and before either
        // coroutine is launched.
        repository_.F = client;
        client.startConnection(new ConnectionListener(repository_, 1));
        // The fetch runs in a fresh scope on the IO dispatcher, separate from viewModelScope,
        // whereas the observer launched next is bound to this view model's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchProductsTask(repository_, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ObservePurchaseStateKt.ObservePurchaseState(this, null, 19));
    }
}
