/*
 * Plan for the subscription product at ordinal 0, returning the per-month title, subtitle and
 * price resources.
 */
package billing;

public final class MonthlyPlan extends Plan {
    /**
     * Shares its product id with YearlyPlan, so the ordinal and resources tell the two apart.
     */
    public static final MonthlyPlan MONTHLY = new MonthlyPlan("fhst.pro.subscription", 0);

    public MonthlyPlan(String id_, int value) {
        super(id_, value);
    }

    @Override
    public final int getTitleRes() {
        return com.antonnikitin.solunarforecast.R.string.plan_monthly;
    }

    @Override
    public final int getSubtitleRes() {
        return com.antonnikitin.solunarforecast.R.string.plan_per_month;
    }

    @Override
    public final int getPriceRes() {
        return com.antonnikitin.solunarforecast.R.string.price_per_month;
    }
}
