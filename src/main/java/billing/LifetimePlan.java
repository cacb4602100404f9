/*
 * Plan for the one-time product at ordinal 2, with string resources for a lifetime title and a
 * one-time price.
 */
package billing;

public final class LifetimePlan extends Plan {
    /**
     * This product id is also in the list the factory hands to the repository.
     */
    public static final LifetimePlan LIFETIME = new LifetimePlan("fh.selmebex.pro", 2);

    public LifetimePlan(String id, int value) {
        super(id, value);
    }

    @Override
    public final int getTitleRes() {
        return com.antonnikitin.solunarforecast.R.string.plan_lifetime;
    }

    @Override
    public final int getSubtitleRes() {
        return com.antonnikitin.solunarforecast.R.string.plan_one_time;
    }

    @Override
    public final int getPriceRes() {
        return com.antonnikitin.solunarforecast.R.string.price_one_time;
    }
}
