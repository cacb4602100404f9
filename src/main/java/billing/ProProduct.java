/*
 * PurchaseState carrying the owned product id, with value equality on that id.
 */
package billing;


public final class ProProduct implements PurchaseState {

    public final String productId;

    public ProProduct(String id) {
        productId = id;
    }

    /**
     * equals and hashCode depend only on productId, so two instances with the same id compare
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other
                || other instanceof ProProduct && productId.equals(((ProProduct) other).productId);
    }

    @Override
    public final int hashCode() {
        return productId.hashCode();
    }

    @Override
    public final String toString() {
        return "Pro(productId=" + productId + ")";
    }

}
