/*
 * Lets ReviewFlowHost.save pass a boolean write to DataStore's edit as an object. create copies
 * the lambda with its value and mode and binds the preferences to store. invoke does the same and
 * then runs invokeSuspend at once, because the write never suspends. invokeSuspend checks the
 * resume result, then sets the key that the mode picks.
 */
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
 * notificationsKey, and any other value startWeekMondayKey. $value is the value written in
 * every mode.
 */
public final class BooleanSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences bound by create. It stays null on an instance built by the
     * constructor, so invokeSuspend needs a copy made by create.
     */
    public Object store;
    /**
     * Any mode other than 0 or 1 behaves as 2, and create stores it as 2 on the copy.
     */
    public final int mode;
    public final boolean $value;

    /**
     * The arity of 2 covers the preferences and the completion. ReviewFlowHost passes a null
     * completion here.
     */
    public BooleanSaveAction(boolean value, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        switch (this.mode) {
            case 0:
                BooleanSaveAction saveAction = new BooleanSaveAction(this.$value, continuation, 0);
                saveAction.store = prefs;
                return saveAction;
            case 1:
                BooleanSaveAction saveAction2 = new BooleanSaveAction(this.$value, continuation, 1);
                saveAction2.store = prefs;
                return saveAction2;
            default:
                BooleanSaveAction saveAction3 = new BooleanSaveAction(this.$value, continuation, 2);
                saveAction3.store = prefs;
                return saveAction3;
        }
    }

    @Override
    public final Object invoke(Object prefs, Object completion) {
        switch (this.mode) {
            case 0:
                // prefs must be MutablePreferences. Anything else fails here with
                // ClassCastException before any write.
                BooleanSaveAction saveAction = (BooleanSaveAction) create((MutablePreferences) prefs, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend here always returns Unit, so dropping its result loses nothing.
                saveAction.invokeSuspend(unit);
                return unit;
            case 1:
                BooleanSaveAction saveAction2 = (BooleanSaveAction) create((MutablePreferences) prefs, (Continuation) completion);
                Unit unit2 = Unit.INSTANCE;
                saveAction2.invokeSuspend(unit2);
                return unit2;
            default:
                BooleanSaveAction saveAction3 = (BooleanSaveAction) create((MutablePreferences) prefs, (Continuation) completion);
                Unit unit3 = Unit.INSTANCE;
                saveAction3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        boolean value = this.$value;
        switch (this.mode) {
            case 0:
                // A failed resume rethrows here, before the preference write happens.
                ResultKt.throwOnFailure(result);
                ((MutablePreferences) this.store).set(ReviewPreferenceKeys.SENTIMENT_POSITIVE, value);
                return unit;
            case 1:
                MutablePreferences prefs2 = (MutablePreferences) this.store;
                // store is read before this check, but nothing is written until it passes.
                ResultKt.throwOnFailure(result);
                // Calling getClass on companion only throws if it is null; the key itself is read
                // from a static field.
                AppSettingsRepository.companion.getClass();
                prefs2.set(AppSettingsRepository.notificationsKey, value);
                return unit;
            default:
                MutablePreferences prefs3 = (MutablePreferences) this.store;
                ResultKt.throwOnFailure(result);
                // The write goes to the settings repository's key, not a review key, even though
                // the class lives with the review code.
                AppSettingsRepository.companion.getClass();
                prefs3.set(AppSettingsRepository.startWeekMondayKey, value);
                return unit;
        }
    }
}
