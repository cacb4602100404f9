/*
 * Marks a NodeProvider as an owner, adding no members of its own.
 */
package app.subspace;

public interface NodeOwner extends NodeProvider {
}
