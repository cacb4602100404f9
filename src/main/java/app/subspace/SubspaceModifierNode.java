/*
 * Base for nodes in a subspace modifier chain, linked to a parent and child and owning a
 * coordinator built at construction. markAsAttached and markAsDetached must alternate, and each
 * reports an illegal state if called out of turn. Detaching cancels any coroutine scope and clears
 * it, after which getCoroutineScope reports the node as not attached. getNode returns the node
 * itself unless a subclass overrides it.
 */
package app.subspace;

import coroutines.CoroutineScope;
import coroutines.DayTimes;

import io.Failures;

import nodes.CoordinatedNode;
import nodes.SubspaceCoordinator;
import nodes.SubspaceLayoutNode;

public abstract class SubspaceModifierNode implements NodeProvider {
    public static final int $stable = 8;
    private SubspaceModifierNode child;
    private final SubspaceCoordinator coordinator;
    private SubspaceLayoutNode layoutNode;
    private boolean isAttached = false;
    /**
     * Self reference returned by getNode.
     */
    private final SubspaceModifierNode node = this;
    private final boolean shouldAutoInvalidate = true;
    private CoroutineScope scope;
    private SubspaceModifierNode parent;

    public SubspaceModifierNode() {
        // The cast requires every subclass to implement CoordinatedNode; otherwise construction
        // throws ClassCastException.
        this.coordinator = new SubspaceCoordinator((CoordinatedNode) this);
    }

    public static void getShouldAutoInvalidate$annotations() {
    }

    public final SubspaceModifierNode getChild$compose() {
        return this.child;
    }

    public final SubspaceCoordinator getCoordinator$compose() {
        return this.coordinator;
    }

    public final CoroutineScope getCoroutineScope() {
        // Without a scope, Failures.illegalState reports the node as not attached, and null is
        // returned if that call returns.
        CoroutineScope coroutineScope = this.scope;
        if (coroutineScope != null) {
            return coroutineScope;
        }
        getNode().getLayoutNode$compose();
        Failures.illegalState("SubspaceModifier.Node is not attached.");
        return null;
    }

    public final SubspaceLayoutNode getLayoutNode$compose() {
        return null;
    }

    @Override
    public SubspaceModifierNode getNode() {
        return this.node;
    }

    public final SubspaceModifierNode getParent$compose() {
        return this.parent;
    }

    public boolean getShouldAutoInvalidate() {
        return this.shouldAutoInvalidate;
    }

    public final boolean isAttached() {
        return this.isAttached;
    }

    public void markAsAttached$compose() {
        // A second attach without a detach is reported rather than ignored.
        if (this.isAttached) {
            Failures.illegalState("Cannot attach node that is already attached!");
        } else {
            this.isAttached = true;
        }
    }

    public void markAsDetached$compose() {
        if (!this.isAttached) {
            Failures.illegalState("Cannot detach node that is not attached!");
            return;
        }
        this.isAttached = false;
        CoroutineScope coroutineScope = this.scope;
        if (coroutineScope != null) {
            // Cancel the scope's work once the node leaves the tree
            DayTimes.cancel(coroutineScope, DayTimes.cancellationException("SubspaceModifier.Node was detached", null));
            // Cleared so a later getCoroutineScope reports the node as detached rather than
            // returning a cancelled scope.
            this.scope = null;
        }
    }

    public void onAttach() {
    }

    public final void setChild$compose(SubspaceModifierNode subspaceModifierNode) {
        this.child = subspaceModifierNode;
    }

    public final void setLayoutNode$compose(SubspaceLayoutNode layoutNode) {
    }

    public final void setParent$compose(SubspaceModifierNode subspaceModifierNode) {
        this.parent = subspaceModifierNode;
    }
}
