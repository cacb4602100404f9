/*
 * Static wrappers that call Compose runtime functions with an explicit Composer, plus the node
 * update steps that code emitting a layout needs. set and setCompositeKeyHash keep the last value
 * in the composer's remembered slot and queue the block through composer.apply only when that
 * value differs. reconcile queues the block every time.
 */
package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Forwarders for Kotlin code that holds a Composer: collectAsState, LaunchedEffect, CompositionLocalProvider;
 * and for Java code that emits a layout node: the Updater steps and updateChangedFlags.
 */
public final class ComposeRuntime {
    private ComposeRuntime() {}

    public static State collectAsState(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    public static void LaunchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void CompositionLocalProvider(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** Updater.set: applies block to the node when inserting or when value changed. */
    public static void set(Function2 block, Composer composer, Object value) {
        // Objects.equals treats two nulls as equal, so a null after a null runs nothing unless the
        // node is being inserted. The same hash passed twice runs the block once.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            // The value is stored before the block is applied, so the next call compares against
            // it.
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** Updater.set of the compound key hash. */
    public static void setCompositeKeyHash(Composer composer, int hash, Function2 block) {
        set(block, composer, Integer.valueOf(hash));
    }

    /** Updater.reconcile: applies block to the node on every pass. */
    public static void reconcile(Composer composer, Function1 block) {
        // The one-argument block is adapted to the two-argument form that apply takes. The Unit
        // value passed along is ignored.
        composer.<Unit, Object>apply(Unit.INSTANCE, (node, unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        });
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
