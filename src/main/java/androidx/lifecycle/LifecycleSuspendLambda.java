/*
 * Implements many two-argument suspend lambdas in one class. create builds a fresh instance with
 * the same stateIndex and captured argument, and for most indexes stores the call's first value as
 * receiver. invoke calls create and then runs invokeSuspend with Unit. invokeSuspend branches on
 * stateIndex to one body. The bodies attach a lifecycle scope as an observer, compare store
 * versions, and launch two fade jobs. Others put an entry into a builder, check preference keys
 * against a set, run a block on the caller's dispatcher and wait for it, launch a location update,
 * swap a job in an atomic slot, copy a view mode, or write an enum ordinal into preferences.
 */
package androidx.lifecycle;

import billing.BillingResult;

import collections.ListUtils;

import com.antonnikitin.solunarforecast.MainActivity;
import com.antonnikitin.solunarforecast.Place;
import com.antonnikitin.solunarforecast.PlaceList;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.kv0;
import com.google.android.gms.internal.ads.lm1;
import com.google.android.gms.internal.ads.mv0;
import com.google.protobuf.GeneratedMessageLite;

import coroutines.BlockingJob;
import coroutines.CompletableHandle;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;
import coroutines.Dispatchers;
import coroutines.Job;

import app.datastore.flow.StoreState;
import datastore.VersionedState;

import dispatch.DispatchBlock;

import flow.MutableStateFlow;

import internal.NumberFormatter;

import jobs.JobHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import location.LocationUpdate;

import maps.MapType;

import app.map.compose.ViewMode;

import measurement.MeasurementClient;

import migration.EmptySet;

import mode.LocationMode;

import app.place.Constants;
import app.place.LocationInfo;
import app.place.LocationState;
import place.PlaceListBuilder;
import app.place.PlacesViewModel;

import placeholder.FadeBlock;
import placeholder.PlaceholderNode;

import preferences.MutablePreferences;
import preferences.PreferencesKey;

import runtime.MutableState;
import runtime.UnitResult;

import schedule.ScheduleSpec;

import app.ui3.AppSettingsRepository;

import app.coroutines.SuspendTask;

import ui.LambdaBlock;

import units.Datum;
import units.NotifyBefore;
import units.PressureUnit;
import units.SpeedUnit;
import units.TempUnit;
import units.TimeUnit;
import units.UnitScale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

// Several suspend lambdas share this class; stateIndex selects which body runs.
public final class LifecycleSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Chooses the branch in create, invoke and invokeSuspend; indexes with no case of their own
     * (6, 7, 12, 13 and anything above 19) fall to the default branches, which handle index 20.
     */
    public final int stateIndex;
    /**
     * Value captured when the lambda is built; each branch casts it to its own type, so a
     * mismatched type throws ClassCastException only when that branch runs.
     */
    public final Object argument;
    /**
     * For most indexes this is the first argument of the call, set by create; for indexes 9 and 11
     * it is instead captured state passed to the four-argument constructor and carried over by
     * create.
     */
    public Object receiver;

    /**
     * Used by indexes 9 and 11, where both the receiver and the argument are fixed when the lambda
     * is built rather than supplied per call.
     */
    public LifecycleSuspendLambda(Object receiver, MutableState state, Continuation completion, int stateIndex) {
        super(2, completion);
        this.stateIndex=stateIndex;
        this.receiver = receiver;
        this.argument = state;
    }

    /**
     * Leaves receiver null; create fills it in on the copy it returns, so invokeSuspend must only
     * run on an instance made by create.
     */
    public LifecycleSuspendLambda(Object argument, Continuation completion, int stateIndex) {
        super(2, completion);
        this.stateIndex=stateIndex;
        this.argument = argument;
    }

    /**
     * Fixes the index at 8 and keeps the wrapped lambda as the argument; the cast means a
     * Function2 that is not a SuspendLambda throws ClassCastException here.
     */
    public LifecycleSuspendLambda(Function2 function, Continuation completion) {
        super(2, completion);
        stateIndex=8;
        argument =(SuspendLambda) function;
    }

    /**
     * Returns a new instance for each call instead of reusing this one, so the same lambda can run
     * many times at once without sharing receiver state.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (stateIndex) {
            case 0:
                // Casting to the concrete argument type keeps a wrong argument from surviving into
                // invokeSuspend unnoticed.
                LifecycleSuspendLambda viewModelEntity= new LifecycleSuspendLambda((LifecycleScopeImpl) argument,completion,0);
                viewModelEntity.receiver = value;
                return viewModelEntity;
            case 1:
                LifecycleSuspendLambda flowKt=new LifecycleSuspendLambda((StoreState) argument,completion,1);
                flowKt.receiver = value;
                return flowKt;
            case 2:
                LifecycleSuspendLambda lifecycle=new LifecycleSuspendLambda((PlaceholderNode) argument,completion,2);
                lifecycle.receiver = value;
                return lifecycle;
            case 3:
                LifecycleSuspendLambda LifecycleService=new LifecycleSuspendLambda((jv0) argument,completion,3);
                LifecycleService.receiver = value;
                return LifecycleService;
            case 4:
                LifecycleSuspendLambda lifecycleNumber=new LifecycleSuspendLambda((Set) argument,completion,4);
                lifecycleNumber.receiver = value;
                return lifecycleNumber;
            case 5:
                LifecycleSuspendLambda view=new LifecycleSuspendLambda((MeasurementClient) argument,completion,5);
                view.receiver = value;
                return view;
            case 8:
                // The wrapped lambda goes back through the index 8 constructor, so the copy keeps
                // the same block.
                LifecycleSuspendLambda emptySet=new LifecycleSuspendLambda((Function2)(SuspendLambda)  argument, completion);
                emptySet.receiver = value;
                return emptySet;
            case 9:
                // The incoming value is ignored; the copy reuses this instance's schedule spec and
                // state, so the receiver never becomes a coroutine scope for this index.
                return new LifecycleSuspendLambda((ScheduleSpec) receiver,(MutableState) argument,completion,9);
            case 10:
                LifecycleSuspendLambda mode=new LifecycleSuspendLambda((JobHolder) argument,completion,10);
                mode.receiver = value;
                return mode;
            case 11:
                // Like index 9, this copies both fixed states and ignores the call's value.
                return new LifecycleSuspendLambda((MutableState) receiver,(MutableState) argument,completion,11);
            case 14:
                LifecycleSuspendLambda settings=new LifecycleSuspendLambda((Datum) argument,completion,14);
                settings.receiver = value;
                return settings;
            case 15:
                LifecycleSuspendLambda systemWindowInsetRight=new LifecycleSuspendLambda((UnitScale) argument,completion,15);
                systemWindowInsetRight.receiver=value;
                return systemWindowInsetRight;
            case 16:
                LifecycleSuspendLambda datePickers=new LifecycleSuspendLambda((NotifyBefore) argument,completion,16);
                datePickers.receiver = value;
                return datePickers;
            case 17:
                LifecycleSuspendLambda version=new LifecycleSuspendLambda((PressureUnit) argument,completion,17);
                version.receiver = value;
                return version;
            case 18:
                LifecycleSuspendLambda  displayName=new LifecycleSuspendLambda((SpeedUnit) argument,completion,18);
                displayName.receiver = value;
                return displayName;
            case 19:
                LifecycleSuspendLambda glanceButton=new LifecycleSuspendLambda((TempUnit) argument,completion,19);
                glanceButton.receiver = value;
                return glanceButton;
            default:
                // The default always builds index 20, so every unlisted index runs the time unit
                // branch from here on.
                LifecycleSuspendLambda anyWeatherSource=new LifecycleSuspendLambda((TimeUnit) argument,completion,20);
                anyWeatherSource.receiver = value;
                return anyWeatherSource;
        }
    }

    /**
     * Indexes 1, 3, 4, 8 and 10 return what invokeSuspend returns. The other indexes discard that
     * result and return Unit, because their bodies only cause side effects.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (stateIndex) {
            case 0:
                Unit unit2 = Unit.INSTANCE;
                // The casts on p1 only check the type; for indexes 9 and 11, create then ignores
                // the value.
                LifecycleSuspendLambda lifecycleSuspendLambda=(LifecycleSuspendLambda) create((CoroutineScope) p1,(Continuation) p2);
                lifecycleSuspendLambda.invokeSuspend(unit2);
                return unit2;
            case 1:
                return ((LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((StoreState) p1,(Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                Unit unit1 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda1=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((CoroutineScope) p1,(Continuation) p2);
                lifecycleSuspendLambda1.invokeSuspend(unit1);
                return unit1;
            case 3:
                return ((LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((mv0) p1,(Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                ((LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((CoroutineScope) p1,(Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 8:
                return ((LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((CoroutineScope) p1,(Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                Unit unit4 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda4=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((CoroutineScope) p1, (Continuation) p2);
                lifecycleSuspendLambda4.invokeSuspend(unit4);
                return unit4;
            case 10:
                return ((LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((CoroutineScope) p1,(Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                Unit unit3 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda3=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((CoroutineScope) p1,(Continuation) p2);
                lifecycleSuspendLambda3.invokeSuspend(unit3);
                return unit3;
            case 14:
                Unit unit7 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda7=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda7.invokeSuspend(unit7);
                return unit7;
            case 15:
                Unit unit8 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda8=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda8.invokeSuspend(unit8);
                return unit8;
            case 16:
                Unit unit9 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda9=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda9.invokeSuspend(unit9);
                return unit9;
            case 17:
                Unit unit10 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda10=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda10.invokeSuspend(unit10);
                return unit10;
            case 18:
                Unit unit11 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda11=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda11.invokeSuspend(unit11);
                return unit11;
            case 19:
                Unit unit12 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda12=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda12.invokeSuspend(unit12);
                return unit12;
            default:
                Unit unit13 = Unit.INSTANCE;
                LifecycleSuspendLambda lifecycleSuspendLambda13=(LifecycleSuspendLambda) LifecycleSuspendLambda.this.create((MutablePreferences) p1,(Continuation) p2);
                lifecycleSuspendLambda13.invokeSuspend(unit13);
                return unit13;
        }
    }

    /**
     * The result passed in is checked first in each branch through throwOnFailure, so a failed
     * earlier step surfaces before any body runs.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Used as the Boolean result in branches 1, 4 and 10; it stays false unless a branch sets
        // it.
        boolean anyWeatherSource=false;
        Unit unit=Unit.INSTANCE;
        Object any=argument;
        switch (stateIndex) {
            case 0: {
                NumberFormatter.throwOnFailure(result);
                CoroutineScope p1=(CoroutineScope) receiver;
                LifecycleScopeImpl viewModelEntity=(LifecycleScopeImpl)any;
                Lifecycle lifecycle= viewModelEntity.lifecycle;
                // When the registry's state compares at or above INITIALIZED, the scope registers
                // itself. This lets its onStateChanged cancel the context later. In the other case
                // the receiving scope's context is cancelled right away.
                if (((LifecycleRegistry) lifecycle).currentState.compareTo(LifecycleState.INITIALIZED)>=0) {
                    lifecycle.addObserver(viewModelEntity);
                } else {
                    CoroutineBuilders.cancel(p1.getCoroutineContext(),null);
                }
                return unit;
            }
            case 1: {
                NumberFormatter.throwOnFailure(result);
                StoreState flowKt=(StoreState) receiver;
                // Yields true only when the receiver is a VersionedState whose version is not
                // above the argument's. For example, versions 3 against 5 give true, and 6 against
                // 5 give false. A receiver of another type gives false. The argument is cast only
                // after the receiver passes the instanceof test, so it must also be a
                // VersionedState in that case.
                boolean textSurface=flowKt instanceof VersionedState;
                if (textSurface && ((VersionedState) flowKt).version<=((VersionedState)(StoreState)any).version) {
                    anyWeatherSource=true;
                }
                return anyWeatherSource;
            }
            case 2: {
                NumberFormatter.throwOnFailure(result);
                CoroutineScope systemWindowInsetRight=(CoroutineScope) receiver;
                PlaceholderNode placeholderNode=(PlaceholderNode)any;
                // Both fade blocks start as separate jobs in the receiving scope, so they run side
                // by side and this body returns without waiting for either.
                CoroutineBuilders.launch(systemWindowInsetRight,null,null,new FadeBlock(placeholderNode,null,0),3);
                CoroutineBuilders.launch(systemWindowInsetRight,null,null,new FadeBlock(placeholderNode,null,1),3);
                return unit;
            }
            case 3: {
                NumberFormatter.throwOnFailure(result);
                lm1 builder = (kv0) ((mv0) receiver).r();
                Collections.unmodifiableMap(((mv0) builder.w).A());
                jv0 entry = (jv0)any;
                String key = entry.C();
                // The key from the entry is null-checked before it is used as a map key, so a null
                // key throws NullPointerException and is never stored.
                key.getClass();
                // The entry is put only after c() is called on the builder, and the branch returns
                // the result of d() as mv0.
                builder.c();
                ((mv0) builder.w).D().put(key, entry);
                return ((mv0) builder.d());
            }
            case 4: {
                NumberFormatter.throwOnFailure(result);
                // Every preference key's name is collected into a list, which the set below is
                // tested against.
                Iterable anything=(Iterable) ((MutablePreferences) receiver).asMap().keySet();
                ArrayList anythingWeatherSource=new ArrayList(ListUtils.sizeOrDefault(anything,10));
                for (PreferencesKey datePickers: (Iterable<PreferencesKey>) anything) {
                    String displayName=datePickers.name;
                    anythingWeatherSource.add(displayName);
                }
                Set datePickers=(Set)any;
                // The check is by identity, so only the EmptySet singleton gives true here. Any
                // other empty collection skips the loop and gives false.
                if (datePickers!=EmptySet.INSTANCE) {
                    Iterable glanceButton=datePickers;
                    // The loop returns false once every element of the set is among the preference
                    // names. It stops at the first missing name and gives true. For example, with
                    // keys "a" and "b", the set {"a"} gives false and {"a","c"} gives true. Each
                    // element is cast to String, and contains on the list scans it linearly.
                    if (!(glanceButton instanceof Collection) || !((Collection) glanceButton).isEmpty()) {
                        Iterator iterator=glanceButton.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return anyWeatherSource;
                            }
                        } while (anythingWeatherSource.contains((String) iterator.next()));
                        anyWeatherSource=true;
                    }
                } else {
                    anyWeatherSource=true;
                }
                return anyWeatherSource;
            }
            case 5: {
                NumberFormatter.throwOnFailure(result);
                CoroutineScope time= (CoroutineScope) receiver;
                throw null;
            }
            case 8: {
                NumberFormatter.throwOnFailure(result);
                // The receiving scope must carry an interceptor that is a CoroutineDispatcher. If
                // none is present, getClass throws NullPointerException; any other interceptor
                // type fails the cast.
                CoroutineContext.Element temp =((CoroutineScope) receiver).getCoroutineContext().get(ContinuationInterceptor.Key);
                temp.getClass();
                CoroutineDispatcher speed=(CoroutineDispatcher) temp;
                temp=speed;
                // The job is created before the wrapped lambda starts, so the DispatchBlock can
                // report completion to it; the start uses CoroutineStart.UNDISPATCHED.
                BlockingJob pressure=CoroutineBuilders.createJob();
                DispatchBlock notify=new DispatchBlock(pressure,((Function2)(SuspendLambda) argument),null);
                CoroutineBuilders.startCoroutine(Dispatchers.Unconfined, speed, CoroutineStart.UNDISPATCHED, notify);
                // Retry the blocking wait whenever it is interrupted before the job completes.
                while (!pressure.isComplete()) {
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // The wait runs on the caller's own dispatcher, and its result is returned
                        // as the result of this lambda.
                        Object beforeDate=CoroutineBuilders.withContext(speed,new LambdaBlock(pressure,null,16));
                        return beforeDate;
                    } catch (InterruptedException interrupted) {
                        continue;
                    }
                }
                // Reached only when the job is already complete before any wait starts, or after
                // an interrupted wait; await then gives the result without blocking again.
                Object completed=pressure.await();
                return completed;
            }
            case 9: {
                NumberFormatter.throwOnFailure(result);
                MutableState time=(MutableState)any;
                // The location state is read and null-checked first; a schedule launches only when
                // the state is a LocationInfo.
                LocationState scaleX=(LocationState)time.getValue();
                scaleX.getClass();
                if (scaleX instanceof LocationInfo) {
                    LocationInfo scaleY=((LocationState)time.getValue()).getInfo();
                    // Falls back to "UTC" when getInfo() returns null, so the update always gets a
                    // time zone id.
                    String tz = scaleY!=null ? scaleY.timeZoneId : "UTC";
                    UnitResult defaults = Constants.DEFAULT;
                    // widthPixels holds the spec's hour and hour holds its minute, and
                    // LocationUpdate receives them in that order.
                    int widthPixels =((ScheduleSpec) receiver).hour, hour=((ScheduleSpec) receiver).minute;
                    // Launched in the spec's own scope on the IO dispatcher, so the work is tied
                    // to that scope and does not run on this coroutine's thread.
                    CoroutineBuilders.launch(ScopeUtils.scopeOf(((ScheduleSpec) receiver)),CoroutineDispatchers.IO,null,new LocationUpdate(widthPixels,hour,((ScheduleSpec) receiver),tz,null),2);
                }
                return unit;
            }
            case 10: {
                NumberFormatter.throwOnFailure(result);
                CoroutineScope gg=(CoroutineScope) receiver;
                JobHolder interceptor=(JobHolder)any;
                // Takes the previous job handle out of the slot before launching, so the new task
                // receives it and nothing else can take the same handle.
                CompletableHandle andSet=(CompletableHandle)interceptor.job.getAndSet(null);
                AtomicReference jobRef = interceptor.job;
                Job launched = CoroutineBuilders.launch(gg,null,null,new SuspendTask(andSet,interceptor,null,12),3);
                while (true) {
                    // Returns true when this call stores its job in the empty slot. If the slot
                    // was filled by another caller in the meantime, the call returns false and its
                    // job is not stored. For example, in two overlapping calls only the first
                    // compareAndSet succeeds. A failed compareAndSet followed by an empty slot
                    // means the slot changed back, so the loop tries again.
                    if (jobRef.compareAndSet(null,launched)) {
                        anyWeatherSource = true;
                    } else if (jobRef.get()==null) {
                        continue;
                    }
                    return anyWeatherSource;
                }
            }
            case 11: {
                NumberFormatter.throwOnFailure(result);
                MutableState measurement=(MutableState)any;
                Object viewModelMode = ((MutableState) receiver).getValue();
                // Copies the current value of the receiving state into the argument state; a value
                // that is not a ViewMode throws ClassCastException.
                measurement.setValue((ViewMode)viewModelMode);
                return unit;
            }
            case 14: {
                MutablePreferences prefs = (MutablePreferences) receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository repository= AppSettingsRepository.INSTANCE;
                // getClass on the singleton is a null check done before its static keys are used.
                repository.getClass();
                // Each settings branch stores the enum's ordinal rather than its name. Reordering
                // the enum's constants would change what stored values mean; for example, 2 always
                // reads back as the third constant.
                prefs.set(AppSettingsRepository.datumKey, new Integer(((Datum)any).ordinal()));
                return unit;
            }
            case 15: {
                MutablePreferences prefs= (MutablePreferences) receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository settings= AppSettingsRepository.INSTANCE;
                settings.getClass();
                // Same pattern as the datum branch, writing the distance scale's ordinal under its
                // own key.
                prefs.set(AppSettingsRepository.settingsDistanceKey, new Integer(((UnitScale)any).ordinal()));
                return unit;
            }
            case 16: {
                MutablePreferences byteOrder= (MutablePreferences) receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository systemWindowInsetRight= AppSettingsRepository.INSTANCE;
                systemWindowInsetRight.getClass();
                // Writes the notify-before choice as its ordinal, replacing any earlier value
                // under that key.
                byteOrder.set(AppSettingsRepository.notifyBeforeKey, new Integer(((NotifyBefore)any).ordinal()));
                return unit;
            }
            case 17: {
                MutablePreferences prefs= (MutablePreferences) receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository repository= AppSettingsRepository.INSTANCE;
                repository.getClass();
                // Writes the pressure unit's ordinal under its own key.
                prefs.set(AppSettingsRepository.settingsPressureKey, new Integer(((PressureUnit)any).ordinal()));
                return unit;
            }
            case 18: {
                MutablePreferences datePickers= (MutablePreferences) receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository version= AppSettingsRepository.INSTANCE;
                version.getClass();
                // Writes the speed unit's ordinal under its own key.
                datePickers.set(AppSettingsRepository.settingsSpeedKey,new Integer(((SpeedUnit) any).ordinal()));
                return unit;
            }
            case 19: {
                MutablePreferences transition=(MutablePreferences)receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository displayName=AppSettingsRepository.INSTANCE;
                displayName.getClass();
                // Writes the temperature unit's ordinal under its own key.
                transition.set(AppSettingsRepository.settingsTempKey,new Integer(((TempUnit)any).ordinal()));
                return unit;
            }
            default: {
                MutablePreferences displayMetrics=(MutablePreferences)receiver;
                NumberFormatter.throwOnFailure(result);
                AppSettingsRepository glanceButton= AppSettingsRepository.INSTANCE;
                glanceButton.getClass();
                // Index 20 and any unlisted index end here and store a time unit ordinal, so their
                // argument must be a TimeUnit.
                displayMetrics.set(AppSettingsRepository.settingsTimeKey,new Integer(((TimeUnit)any).ordinal()));
                return unit;
            }
        }
    }
}
