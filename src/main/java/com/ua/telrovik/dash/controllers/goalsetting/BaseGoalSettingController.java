/*
 * Holds the picker configuration and the save flow that all goal-setting screens share, while
 * subclasses supply the data type, field, scope and analytics hooks. saveGoals chains three steps
 * with RxJava. On the io scheduler, GoalSaveOnSubscribe marks each previous goal abandoned on the
 * server and creates one new goal, and CacheSaveFunc writes those results into the local
 * content-provider cache. Then, on the main thread, SaveSuccessHandler or SaveErrorHandler posts
 * an event on the bus. The injected fields must be filled before saveGoals or getDescription runs,
 * since both use them.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import nl.qbusict.cupboard.CupboardFactory;

import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.events.UserGoalErrorEvent;
import com.ua.telrovik.dash.events.UserGoalUpdatedEvent;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.zenvenix.Operator;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.usergoal.UserGoal;
import com.ua.zenvenix.internal.usergoal.UserGoalBuilderImpl;
import com.ua.zenvenix.internal.usergoal.UserGoalCriteria;
import com.ua.zenvenix.internal.usergoal.UserGoalCriteriaBuilder;
import com.ua.zenvenix.internal.usergoal.UserGoalCriteriaBuilderImpl;
import com.ua.zenvenix.internal.usergoal.UserGoalImpl;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;
import com.ua.zenvenix.internal.usergoal.UserGoalMetric;
import com.ua.zenvenix.internal.usergoal.UserGoalState;
import com.ua.zenvenix.internal.usergoal.UserGoalThresholdMetricBuilderImpl;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class BaseGoalSettingController {

    /**
     * These fields are package-private so that subclass constructors in this package can overwrite
     * them after super().
     */
    @StringRes
    int titleRes;
    @ColorRes
    int colorRes;
    @DrawableRes
    int iconRes;
    @StringRes
    int descriptionRes;
    @StringRes
    int descriptionTitleRes;
    @StringRes
    int pickerLabelRes;
    /**
     * valueType has no default here, so it stays null until a subclass constructor or setValueType
     * sets it.
     */
    DynamicNumberPicker.PickerType valueType;
    int maxValue;
    int minValue;
    int stepSize;
    int decimalPlaces;
    /**
     * Defaults to 0.0 until setGoalValue is called; BodyFatGoalSettingController compares new
     * targets against it when choosing an operator.
     */
    private double goalValue;

    /**
     * These are filled by the inject adapter after construction, so constructors must not use
     * them.
     */
    @Inject @ForApplication Context context;
    @Inject UserGoalManager userGoalManager;
    @Inject UserManager userManager;
    @Inject EventBus bus;
    @Inject PetraManager petraManager;

    /**
     * These are the link relation names used to chain a new goal to the goal it replaces.
     */
    private static final String ROOT_LINK_REL = "root";
    private static final String PARENT_LINK_REL = "parent";

    public BaseGoalSettingController() {
        titleRes = R.string.actigraphy_tracker_set_goal;
        colorRes = R.color.ua_activity_red;
        // -1 marks the icon, description title and picker label as absent; callers must check for
        // it before using these values as resource ids.
        iconRes = -1;
        descriptionTitleRes = -1;
        descriptionRes = R.string.empty;
        pickerLabelRes = -1;
        decimalPlaces = 0;
        // The default range of 1 to Integer.MAX_VALUE in steps of 1 leaves the picker effectively
        // unbounded above.
        maxValue = Integer.MAX_VALUE;
        minValue = 1;
        stepSize = 1;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public int getDescriptionTitleRes() {
        return descriptionTitleRes;
    }

    public void setDescriptionTitleRes(@StringRes int descriptionTitleRes) {
        this.descriptionTitleRes = descriptionTitleRes;
    }

    /**
     * Resolves through the injected context, so this works only after injection.
     */
    public String getDescription() {
        return context.getString(descriptionRes);
    }

    public void setDescriptionRes(@StringRes int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public int getPickerLabelRes() {
        return pickerLabelRes;
    }

    public void setPickerLabelRes(@StringRes int pickerLabelRes) {
        this.pickerLabelRes = pickerLabelRes;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getStepSize() {
        return stepSize;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public double getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(double goalValue) {
        this.goalValue = goalValue;
    }

    public DynamicNumberPicker.PickerType getValueType() {
        return valueType;
    }

    public void setValueType(DynamicNumberPicker.PickerType valueType) {
        this.valueType = valueType;
    }

    /**
     * Builds a single at-least-value threshold on the subclass's data type and field. value is
     * passed through unchanged, so it must already be in storage units, for example joules for the
     * fitness calories goal.
     */
    public UserGoalMetric createThresholdMetric(Double value) {
        return new UserGoalThresholdMetricBuilderImpl()
                .setOperator(Operator.GREATER_THAN_EQUAL)
                .setDataTypeField(getDataType(), getDataField())
                .setValue(value)
                .build();
    }

    /**
     * Create a UserGoal given a list of previous UserGoals and an input value.
     */
    public void saveGoals(final List<UserGoal> goals, final double initialValue) {
        // Subscribing on io keeps the blocking server calls and the content-provider batch off the
        // main thread, while observeOn moves only the two handlers to the main thread. Nothing is
        // returned, so callers learn the outcome only through the bus events.
        Observable.create(new GoalSaveOnSubscribe(goals, initialValue))
                .map(new CacheSaveFunc())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSuccessHandler(), new SaveErrorHandler());
    }

    protected abstract String getScope();
    public abstract DataType getDataType();
    public abstract DataField getDataField();
    public abstract void trackSaveTapped();
    public abstract void trackBackTapped();
    public abstract void trackValueInputSelected();
    public abstract String getLearnMoreFilePath();

    /**
     * Identity by default: stored values are shown as they are unless a subclass converts units.
     */
    public double toDisplayValue(double value) {
        return value;
    }

    /**
     * OnSubscribe that saves the UserGoal objects with blocking calls. The previous UserGoal
     * objects are abandoned, and a new UserGoal is created for the current UserGoal.
     */
    private class GoalSaveOnSubscribe implements Observable.OnSubscribe<List<UserGoal>> {

        /**
         * goals may be null, which means there is no previous goal to replace.
         */
        private final List<UserGoal> goals;
        private final double initialValue;

        protected GoalSaveOnSubscribe(List<UserGoal> goals, double initial) {
            this.goals = goals;
            this.initialValue = initial;
        }

        @Override
        public void call(Subscriber<? super List<UserGoal>> mSubscriber) {
            emitGoals(mSubscriber);
        }

        public void emitGoals(Subscriber<? super List<UserGoal>> mSubscriber) {
            try {
                // After the loop, goal holds the last element of goals, and that goal alone
                // supplies the criteria, period and links for the new goal.
                UserGoal goal = null;
                List<UserGoal> resultGoals;

                if (goals != null) {
                    // Sized for every abandoned goal plus the one new goal, which is always added
                    // last.
                    resultGoals = new ArrayList<>(goals.size() + 1);

                    for (UserGoal g : goals) {
                        goal = g;
                        // A copy of the old goal with state ABANDONED and an end date of now is
                        // patched on the server at the old goal's ref. The local copy, not the
                        // server's reply, goes into the results.
                        UserGoal abandonedGoal = new UserGoalBuilderImpl(goal)
                                .setUserGoalState(UserGoalState.ABANDONED)
                                .setEndDate(new DateTime().toDate())
                                .build();
                        // A UaException here leaves the loop and goes to onError, so goals already
                        // patched stay abandoned and no new goal is created.
                        userGoalManager.patchUserGoal(abandonedGoal, goal.getRef());
                        resultGoals.add(abandonedGoal);
                    }
                } else {
                    resultGoals = new ArrayList<>(1);
                }

                UserGoalCriteriaBuilder criteriaBuilder;
                /* Reuse the old initial criteria if it exists. */
                if (goal != null && goal.getGoalCriteria() != null
                        && goal.getGoalCriteria().size() >= 1 && goal.getGoalCriteria().get(0) != null) {
                    criteriaBuilder = copyCriteria(goal.getGoalCriteria().get(0));

                } else { /* Create initial criteria */
                    // Fresh criteria use the subclass scope and one threshold at initialValue,
                    // joined with AND.
                    criteriaBuilder = new UserGoalCriteriaBuilderImpl()
                            .setScope(getScope())
                            .addThreshold(createThresholdMetric(initialValue), UserGoalCriteriaBuilder.Operation.AND);
                }

                UserGoalImpl newGoal;
                /* All goals created today */
                if (goal == null) {
                    // With no previous goal the period is ONE_DAY; otherwise the old goal's period
                    // is kept.
                    newGoal = buildGoal(Period.ONE_DAY, criteriaBuilder.build());
                } else {
                    newGoal = buildGoal(goal.getPeriod(), criteriaBuilder.build());
                    /* Set the parent and root links of the new goal to the old goal */
                    Link rootLink = ((UserGoalImpl) goal).getLink(ROOT_LINK_REL);
                    Link parentLink = ((UserGoalImpl) goal).getLink("self");
                    newGoal.addLink(PARENT_LINK_REL, parentLink);
                    if (rootLink != null) {
                        newGoal.addLink(ROOT_LINK_REL, rootLink);
                    } else {
                        newGoal.addLink(ROOT_LINK_REL, parentLink);
                    }
                }

                // createUserGoal blocks and returns the server's saved goal, which is added after
                // the abandoned ones.
                UserGoal newSavedGoal = userGoalManager.createUserGoal(newGoal);
                resultGoals.add(newSavedGoal);

                // Exactly one list is emitted before completion, so the cache step runs once per
                // save.
                mSubscriber.onNext(resultGoals);
                mSubscriber.onCompleted();
            } catch (UaException e) {
                mSubscriber.onError(e);
            }
        }

        /**
         * Keeps the old scope and included data fields but drops the old thresholds, replacing
         * them with one threshold at the new initialValue.
         */
        private UserGoalCriteriaBuilder copyCriteria(UserGoalCriteria oldCriteria) {
            UserGoalCriteriaBuilder newBuilder = new UserGoalCriteriaBuilderImpl()
                    .setScope(oldCriteria.getScope());

            if (oldCriteria.getIncludedMetrics() != null) {
                for (UserGoalMetric metric : oldCriteria.getIncludedMetrics()) {
                    newBuilder.includeDataFieldType(metric.getDataType(), metric.getDataField());
                }
            }

            newBuilder.addThreshold(createThresholdMetric(initialValue), UserGoalCriteriaBuilder.Operation.AND);
            return newBuilder;
        }

        private UserGoalImpl buildGoal(Period period, UserGoalCriteria criteria) {
            // The start date is today at local midnight, so the goal covers the whole current day
            // whatever time it is saved. Privacy is fixed to PRIVATE, and the owner is the current
            // user from userManager.
            return (UserGoalImpl) new UserGoalBuilderImpl()
                    .setStartDate(new DateTime().withTime(0, 0, 0, 0).toDate())
                    .setPeriod(period)
                    .setUser(userManager.getCurrentUser())
                    .addCriteria(criteria)
                    .setPrivacyLevel(Privacy.Level.PRIVATE)
                    .build();
        }
    }

    /**
     * Save the user goal in the cache
     */
    private class CacheSaveFunc implements Func1 {
        @Override
        public Object call(Object o) {
            // The unchecked cast relies on the upstream step emitting a List of UserGoal.
            return saveToCache((List<UserGoal>) o);
        }

        /**
         * Saves the UserGoals, abandoning any old goals, to the cache.
         *
         * Returns the new UserGoal which was created and saved (in case an old UserGoal was
         * abandoned, the returned UserGoal is the newly created UserGoal, and not the old
         * UserGoal).
         */
        public com.ua.telrovik.data.usergoalcache.model.UserGoal saveToCache(List<UserGoal> goals) {
            // One batch holds an update for each abandoned goal and an insert for each other goal,
            // and all of them are applied together.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);
            com.ua.telrovik.data.usergoalcache.model.UserGoal cachedGoalToReturn = null;
            for (UserGoal g : goals) {
                com.ua.telrovik.data.usergoalcache.model.UserGoal cachedGoal
                    = new com.ua.telrovik.data.usergoalcache.model.UserGoal(g);

                // An abandoned goal only has its state column updated, on the row matched by
                // selfId.
                if (g.getGoalState() == UserGoalState.ABANDONED) {
                    operations.add(ContentProviderOperation
                            .newUpdate(CommonCacheContentProvider.USER_GOAL_URI)
                            .withValue("state", cachedGoal.state)
                            .withSelection("selfId=?",
                                    new String[] { cachedGoal.selfId } )
                            .build()
                    );
                } else {
                    // Any other goal is inserted as a full row converted by Cupboard. The last
                    // such goal is the one returned, and with the shown upstream that is the
                    // single new goal.
                    ContentValues values = CupboardFactory.getInstance()
                            .withEntity(com.ua.telrovik.data.usergoalcache.model.UserGoal.class)
                            .toContentValues(cachedGoal);
                    operations.add(ContentProviderOperation
                            .newInsert(CommonCacheContentProvider.USER_GOAL_URI)
                            .withValues(values)
                            .build());
                    cachedGoalToReturn = cachedGoal;
                }
            }

            try {
                // applyBatch addresses the provider by authority string, which must match the
                // authority that serves USER_GOAL_URI.
                context.getContentResolver().applyBatch("com.ua.telrovik.commoncache.provider", operations);
            } catch (RemoteException | OperationApplicationException e) {
                UaLog.error("Error updating the UserGoals table in the cache", e);
                // clear the cached goals after a failed batch
                context.getContentResolver().delete(CommonCacheContentProvider.USER_GOAL_URI, null, null);
            }

            // Observers of both the goal table and its data-type-grouped view are notified whether
            // the batch succeeded or the table was cleared.
            context.getContentResolver().notifyChange(CommonCacheContentProvider.USER_GOAL_URI, null, false);
            context.getContentResolver().notifyChange(CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_URI, null, false);

            // This is null when the list held only abandoned goals.
            return cachedGoalToReturn;
        }
    }

    /**
     * Called when the UserGoal is saved successfully. This event is posted on the EventBus,
     * signaling to any objects/activities listening that the UserGoals have been saved and the
     * cache has been updated.
     */
    private class SaveSuccessHandler implements Action1 {
        @Override
        public void call(Object o) {
            onSaved((com.ua.telrovik.data.usergoalcache.model.UserGoal) o);
        }

        /**
         * goal may be null, and UserGoalUpdatedEvent is still posted with it. intValue truncates the
         * step goal, so 10000.9 becomes 10000.
         */
        public void onSaved(com.ua.telrovik.data.usergoalcache.model.UserGoal goal) {
            // The step goal is pushed to petraManager only for a steps-summary goal with a
            // non-null value; every other goal skips this.
            if (goal != null && BaseDataTypes.TYPE_STEPS_SUMMARY.getId().equals(goal.dataType)) {
                Double goalValue = goal.value;
                if (goalValue != null) {
                    petraManager.setStepGoal(goalValue.intValue());
                }
            }

            // The Gear sync notice is sent on every successful save, whatever the data type.
            SamsungGearMessageService.notifySyncFinished(context);

            bus.post(new UserGoalUpdatedEvent(goal));
        }
    }

    /**
     * Called when the UserGoal fails to save. Posts an error event on the EventBus.
     */
    private class SaveErrorHandler implements Action1 {

        @Override
        public void call(Object o) {
            // RxJava passes only Throwables to the error action, so this cast holds.
            handleError((Throwable) o);
        }

        /**
         * Only the error event is posted on this path, never UserGoalUpdatedEvent.
         */
        public void handleError(Throwable throwable) {
            UaLog.error("Error saving UserGoal", throwable);
            bus.post(new UserGoalErrorEvent(throwable));
        }
    }

}
