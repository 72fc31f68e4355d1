/*
 * Fills the workout parser and activity type manager fields of a FeedActivityTypeView. attach asks
 * the linker for each binding by its key string, getDependencies lists both as members
 * dependencies so the graph resolves them first, and injectMembers then reads each binding's value
 * into the view. attach therefore has to run before injectMembers.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.activitytype.ActivityTypeManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedActivityTypeView$$InjectAdapter extends Binding<FeedActivityTypeView> implements MembersInjector<FeedActivityTypeView> {
    private Binding<ILogWorkoutParser> workoutParserBinding;
    private Binding<ActivityTypeManager> activityTypeManagerBinding;

    @Override
    public void injectMembers(FeedActivityTypeView object) {
        object.workoutParser = workoutParserBinding.get();
        object.activityTypeManager = activityTypeManagerBinding.get();
    }

    public FeedActivityTypeView$$InjectAdapter() {
        // Passes only a members key and no provide key, so this binding injects fields of views
        // built elsewhere.
        super(null, "members/com.ua.telrovik.dashboard.views.FeedActivityTypeView", false, FeedActivityTypeView.class);
    }

    @Override
    public void attach(Linker linker) {
        workoutParserBinding = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", FeedActivityTypeView.class, getClass().getClassLoader());
        activityTypeManagerBinding = (Binding<ActivityTypeManager>) linker.requestBinding("com.ua.zenvenix.activitytype.ActivityTypeManager", FeedActivityTypeView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(workoutParserBinding);
        injectMembersBindings.add(activityTypeManagerBinding);
    }

}
