/*
 * Shared stateless PurchaseState; the factory seeds the repository's state flows with it.
 */
package billing;

public final class EmptyState implements PurchaseState {
    public static final EmptyState INSTANCE = new EmptyState();
}
