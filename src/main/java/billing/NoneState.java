/*
 * Stateless PurchaseState marker exposed as one shared instance.
 */
package billing;

public final class NoneState implements PurchaseState {
    public static final NoneState INSTANCE = new NoneState();
}
