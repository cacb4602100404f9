/*
 * A marker type that adds nothing to DensityScope.
 */
package app.subspace;

public interface SubspaceElement extends units.DensityScope {
}
