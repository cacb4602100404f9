package billing;

import runtime.InitialState;
import runtime.UnitResult;

public abstract class PurchaseLocals {

    /**
     * Built once at class load and shared by every reader.
     */
    public static final UnitResult localDefaults;

    static {
        InitialState defaults = new InitialState(15);
        localDefaults = new UnitResult(defaults);
    }

}
