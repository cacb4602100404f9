/*
 * Adapts an upstream Flow by sending every collection through a CoroutineSwitchCollector built
 * around the downstream collector. The mode given at construction is fixed and chooses the integer
 * kind passed to that collector; the branches differ in nothing else. Each collect call makes a
 * new collector, so collections share no state inside this class. The result follows the coroutine
 * convention: it is either the suspension marker or Unit.
 */
package app.map.compose;

import app.datastore.flow.CoroutineSwitchCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowMapper implements Flow {
    /**
     * Chooses the collector kind in collect. Values outside 0 to 14 are allowed and fall to the
     * default branch.
     */
    public final int mode;
    /**
     * Source flow, collected once per collect call on this object; the constructor only stores it.
     */
    public final Flow upstream;

    public ChannelFlowMapper(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    // Wraps the downstream collector in a CoroutineSwitchCollector whose kind depends on mode
    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        CoroutineSwitchCollector collector;
        Object result;
        // Mode 0 maps to kind 2, modes 1 to 4 map to kinds 4 to 7, mode 5 maps to kind 3, and
        // modes 6 to 14 map to kinds 8 to 16. For example, mode 5 builds kind 3 and mode 9 builds
        // kind 11.
        switch (this.mode) {
            case 0:
                collector = new CoroutineSwitchCollector(downstream, 2);
                // The continuation goes straight to upstream, so this method adds no suspension
                // point of its own.
                result = this.upstream.collect(collector, continuation);
                // If upstream suspended, the marker is passed back so the caller suspends too and
                // later resumes through the continuation. Any other completed value is replaced by
                // Unit, so the upstream's own return value never reaches the caller.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 1:
                collector = new CoroutineSwitchCollector(downstream, 4);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 2:
                collector = new CoroutineSwitchCollector(downstream, 5);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 3:
                collector = new CoroutineSwitchCollector(downstream, 6);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 4:
                collector = new CoroutineSwitchCollector(downstream, 7);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 5:
                collector = new CoroutineSwitchCollector(downstream, 3);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 6:
                collector = new CoroutineSwitchCollector(downstream, 8);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 7:
                collector = new CoroutineSwitchCollector(downstream, 9);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 8:
                collector = new CoroutineSwitchCollector(downstream, 10);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 9:
                collector = new CoroutineSwitchCollector(downstream, 11);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 10:
                collector = new CoroutineSwitchCollector(downstream, 12);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 11:
                collector = new CoroutineSwitchCollector(downstream, 13);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 12:
                collector = new CoroutineSwitchCollector(downstream, 14);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 13:
                collector = new CoroutineSwitchCollector(downstream, 15);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            case 14:
                collector = new CoroutineSwitchCollector(downstream, 16);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            // Any mode below 0 or above 14, such as -1 or 15, builds kind 20.
            default:
                collector = new CoroutineSwitchCollector(downstream, 20);
                result = this.upstream.collect(collector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
    }
}
