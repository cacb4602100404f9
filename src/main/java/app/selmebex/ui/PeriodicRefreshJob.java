/*
 * Coroutine body that, in either mode, passes the incoming result to ig.a_2.z, then calls
 * service.a(9) once and returns sf.w_2.a. invoke builds a new instance through create and runs its
 * invokeSuspend.
 */
package app.selmebex.ui;

import app.coroutines.SuspendLambdaBase;
import gg.p_2;
import k2.a_2;
import sg.z_2;
import wf.c_2;

public final class PeriodicRefreshJob extends SuspendLambdaBase implements p_2 {

    public final int mode;

    public final a_2 service;


    public PeriodicRefreshJob(a_2 service, c_2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        // The new instance is bound to the given continuation. Mode 0 stays 0 and any other mode
        // becomes 1.
        switch (this.mode) {
            case 0:
                return new PeriodicRefreshJob(this.service, continuation, 0);
            default:
                return new PeriodicRefreshJob(this.service, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        switch (this.mode) {
            case 0:
                // The scope argument is only cast, never kept. The new instance starts with
                // sf.w_2.a as its result.
                return ((PeriodicRefreshJob) create((z_2) scopeObj, (c_2) continuationObj)).invokeSuspend(sf.w_2.a);
            default:
                return ((PeriodicRefreshJob) create((z_2) scopeObj, (c_2) continuationObj)).invokeSuspend(sf.w_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                ig.a_2.z(result);
                this.service.a(9);
                return sf.w_2.a;
            default:
                ig.a_2.z(result);
                this.service.a(9);
                return sf.w_2.a;
        }
    }
}
