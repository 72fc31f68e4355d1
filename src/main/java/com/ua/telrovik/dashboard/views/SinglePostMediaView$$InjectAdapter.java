/*
 * Fills SinglePostMediaView's injected fields from a Dagger object graph. attach asks the Linker
 * for a binding for each of six dependencies and for the members binding of BaseFeedView.
 * getDependencies reports all seven as members-injection dependencies. injectMembers copies each
 * binding's current instance into the matching field, then hands the object to the BaseFeedView
 * binding. attach must run before the other two methods, because until then every binding field is
 * null.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representation of the members/injection for the {@link SinglePostMediaView} class.
 */
public final class SinglePostMediaView$$InjectAdapter extends Binding<SinglePostMediaView> implements MembersInjector<SinglePostMediaView> {
    /**
     * Resolved in attach; each binding supplies the instance written into the field of the same
     * name on the view.
     */
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
    private Binding<UserManager> userManager;
    private Binding<PageManager> pageManager;
    private Binding<HeartRateZonesManager> heartRateZonesManager;
    private Binding<ActivityStoryManager> activityStoryManager;
    /**
     * Members binding of BaseFeedView, so fields declared on the superclass are filled as well.
     */
    private Binding<BaseFeedView> supertype;

    public SinglePostMediaView$$InjectAdapter() {
        // No provides key (null) and a members/ key: this binding can only fill an existing
        // object, never create one. It is not a singleton (false) and is required by
        // SinglePostMediaView.class.
        super(null, "members/com.ua.telrovik.dashboard.views.SinglePostMediaView", false, SinglePostMediaView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", SinglePostMediaView.class, getClass().getClassLoader());
        sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SinglePostMediaView.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SinglePostMediaView.class, getClass().getClassLoader());
        pageManager = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", SinglePostMediaView.class, getClass().getClassLoader());
        heartRateZonesManager = (Binding<HeartRateZonesManager>) linker.requestBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", SinglePostMediaView.class, getClass().getClassLoader());
        activityStoryManager = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", SinglePostMediaView.class, getClass().getClassLoader());
        // Unlike the other requests, this one passes false for mustHaveInjections and true for
        // library, because BaseFeedView is reached only as a supertype.
        supertype = (Binding<BaseFeedView>) linker.requestBinding("members/com.ua.telrovik.dashboard.views.BaseFeedView", SinglePostMediaView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven go into the members-injection set and none into getBindings, since this
        // adapter only fills an instance it is given.
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(sharedPreferencesUtils);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(pageManager);
        injectMembersBindings.add(heartRateZonesManager);
        injectMembersBindings.add(activityStoryManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SinglePostMediaView object) {
        // Each get() is called at injection time, so the view receives whatever instance the bound
        // provider returns at that moment.
        object.analyticsManager = analyticsManager.get();
        object.sharedPreferencesUtils = sharedPreferencesUtils.get();
        object.userManager = userManager.get();
        object.pageManager = pageManager.get();
        object.heartRateZonesManager = heartRateZonesManager.get();
        object.activityStoryManager = activityStoryManager.get();
        // Superclass fields are injected last, after all subclass fields.
        supertype.injectMembers(object);
    }

}
