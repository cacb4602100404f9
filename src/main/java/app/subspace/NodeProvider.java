/*
 * Gives access to the SubspaceModifierNode an implementer stands for.
 */
package app.subspace;

public interface NodeProvider {
    SubspaceModifierNode getNode();
}
