/*
 * Base for purchasable plans: it holds the product id and ordinal fixed at construction, mutable
 * display fields, and abstract string-resource getters.
 */
package billing;

public abstract class Plan {
    public final int ordinal;
    public final String productId;
    public String label;
    public String priceText;
    public int months;
    public int durationDays;

    public Plan(String productId_, int ordinal_) {
        productId = productId_;
        ordinal = ordinal_;
        // label starts empty rather than null; priceText stays null until it is assigned.
        label = "";
    }

    public abstract int getTitleRes();

    public abstract int getSubtitleRes();

    public abstract int getPriceRes();
}
