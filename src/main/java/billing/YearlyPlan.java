package billing;

public final class YearlyPlan extends Plan {
    /**
     * Ordinal 1; it has the same product id as MonthlyPlan, so tell them apart by ordinal or type,
     * not productId.
     */
    public static final YearlyPlan YEARLY = new YearlyPlan("fhst.pro.subscription", 1);

    public YearlyPlan(String id, int value) {
        super(id, value);
    }

    @Override
    public final int getTitleRes() {
        return com.antonnikitin.solunarforecast.R.string.plan_yearly;
    }

    @Override
    public final int getSubtitleRes() {
        return com.antonnikitin.solunarforecast.R.string.plan_per_year;
    }

    @Override
    public final int getPriceRes() {
        return com.antonnikitin.solunarforecast.R.string.price_per_year;
    }
}
