package app.review;

import androidx.datastore.preferences.core.MutablePreferences;

import app.ui3.AppSettingsRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One suspend lambda for three boolean writes, picked by mode. 0 writes SENTIMENT_POSITIVE, 1
 * notificationsKey, and any other value startWeekMondayKey. $optedOut is the value written in
 * every mode.
 */
public final class OptOutSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
                OptOutSaveAction optOutSaveAction = (OptOutSaveAction) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend here always returns Unit, so dropping its result loses nothing.
                optOutSaveAction.invokeSuspend(unit);
                return unit;
            case 1:
                OptOutSaveAction optOutSaveAction2 = (OptOutSaveAction) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                optOutSaveAction2.invokeSuspend(unit2);
                return unit2;
            default:
                OptOutSaveAction optOutSaveAction3 = (OptOutSaveAction) create((MutablePreferences) obj, (Continuation) obj2);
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
                ResultKt.throwOnFailure(obj);
                ((MutablePreferences) this.store).set(ReviewPreferenceKeys.SENTIMENT_POSITIVE, z);
                return unit;
            case 1:
                MutablePreferences prefs2 = (MutablePreferences) this.store;
                // store is read before this check, but nothing is written until it passes.
                ResultKt.throwOnFailure(obj);
                AppSettingsRepository.companion.getClass();
                prefs2.set(AppSettingsRepository.notificationsKey, z);
                return unit;
            default:
                MutablePreferences prefs3 = (MutablePreferences) this.store;
                ResultKt.throwOnFailure(obj);
                // The write goes to the settings repository's key, not a review key, even though
                // the class lives with the review code.
                AppSettingsRepository.companion.getClass();
                prefs3.set(AppSettingsRepository.startWeekMondayKey, z);
                return unit;
        }
    }
}
