package app.review;

import app.ui3.AppSettingsRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import prefs.MutablePrefs;

import results.ResultChecks;

/**
 * One suspend lambda for three boolean writes, picked by mode. 0 writes SENTIMENT_POSITIVE, 1
 * notificationsKey, and any other value startWeekMondayKey. $optedOut is the value written in
 * every mode.
 */
public final class OptOutSaveAction extends SuspendLambda implements Function2 {
    public Object store;
    public final int mode;
    public final boolean $optedOut;

    public OptOutSaveAction(boolean z, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.$optedOut = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                boolean z = this.$optedOut;
                OptOutSaveAction optOutSaveAction = new OptOutSaveAction(z, continuation, 0);
                optOutSaveAction.store = obj;
                return optOutSaveAction;
            case 1:
                boolean z2 = this.$optedOut;
                OptOutSaveAction optOutSaveAction2 = new OptOutSaveAction(z2, continuation, 1);
                optOutSaveAction2.store = obj;
                return optOutSaveAction2;
            default:
                boolean z3 = this.$optedOut;
                OptOutSaveAction optOutSaveAction3 = new OptOutSaveAction(z3, continuation, 2);
                optOutSaveAction3.store = obj;
                return optOutSaveAction3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                OptOutSaveAction optOutSaveAction = (OptOutSaveAction) create((MutablePrefs) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend here always returns Unit, so dropping its result loses nothing.
                optOutSaveAction.invokeSuspend(unit);
                return unit;
            case 1:
                OptOutSaveAction optOutSaveAction2 = (OptOutSaveAction) create((MutablePrefs) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                optOutSaveAction2.invokeSuspend(unit2);
                return unit2;
            default:
                OptOutSaveAction optOutSaveAction3 = (OptOutSaveAction) create((MutablePrefs) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                optOutSaveAction3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = this.$optedOut;
        switch (this.mode) {
            case 0:
                // A failed resume rethrows here, before the preference write happens.
                ResultChecks.throwOnFailure(obj);
                ((MutablePrefs) this.store).put(ReviewPreferenceKeys.SENTIMENT_POSITIVE, z);
                return unit;
            case 1:
                MutablePrefs prefs2 = (MutablePrefs) this.store;
                // store is read before this check, but nothing is written until it passes.
                ResultChecks.throwOnFailure(obj);
                AppSettingsRepository.Companion.getClass();
                prefs2.put(AppSettingsRepository.notificationsKey, z);
                return unit;
            default:
                MutablePrefs prefs3 = (MutablePrefs) this.store;
                ResultChecks.throwOnFailure(obj);
                // The write goes to the settings repository's key, not a review key, even though
                // the class lives with the review code.
                AppSettingsRepository.Companion.getClass();
                prefs3.put(AppSettingsRepository.startWeekMondayKey, z);
                return unit;
        }
    }
}
