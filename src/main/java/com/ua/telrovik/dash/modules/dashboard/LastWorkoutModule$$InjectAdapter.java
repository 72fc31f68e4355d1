/*
 * Fills the injectable fields of LastWorkoutModule through Dagger's runtime binding API. The
 * Linker calls attach first, which resolves one Binding per dependency by its string key.
 * getDependencies then reports those bindings as members-injection dependencies. injectMembers
 * copies each binding's current value into the module's fields and then hands the same object to
 * the BaseDashboardModule members binding, so inherited fields are filled as well. attach must run
 * before the other two methods, because until then every adapter field is null.
 */
package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.premium.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A <code>{@link Binding}</code> implementation which injects the {@code @Inject}
 * annotated fields of <code>LastWorkoutModule</code>.
 */
public final class LastWorkoutModule$$InjectAdapter extends Binding<LastWorkoutModule>
        implements MembersInjector<LastWorkoutModule> {

    private Binding<ILogWorkoutParser> workoutParserAdapter;
    private Binding<WorkoutUtils> workoutUtilsAdapter;
    private Binding<UserManager> userManagerAdapter;
    private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;
    private Binding<HeartRateZonesManager> heartRateZonesManagerAdapter;
    private Binding<BaseDashboardModule> baseDashboardModuleAdapter;

    /* Constructs a new <code>InjectAdapter</code> */
    public LastWorkoutModule$$InjectAdapter() {
        // The null provide key together with the "members/" key makes this a members-only binding:
        // it fills an existing instance and never constructs one. false is the singleton flag, and
        // the class is recorded as the requiring type.
        super(null, "members/com.ua.telrovik.dash.modules.dashboard.LastWorkoutModule", false, LastWorkoutModule.class);
    }

    /** Links injected dependencies. */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Each key is a fully qualified type name, and LastWorkoutModule is passed as the type
        // that requires it so that linking errors can name it.
        this.workoutParserAdapter = (Binding<ILogWorkoutParser>)linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", LastWorkoutModule.class, getClass().getClassLoader());
        this.workoutUtilsAdapter = (Binding<WorkoutUtils>)linker.requestBinding("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", LastWorkoutModule.class, getClass().getClassLoader());
        this.userManagerAdapter = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.premium.user.UserManager", LastWorkoutModule.class, getClass().getClassLoader());
        this.sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LastWorkoutModule.class, getClass().getClassLoader());
        this.heartRateZonesManagerAdapter = (Binding<HeartRateZonesManager>)linker.requestBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", LastWorkoutModule.class, getClass().getClassLoader());
        // The "members/" prefix requests the superclass's field injector rather than a provider of
        // BaseDashboardModule. This overload passes two extra flags, false and true.
        this.baseDashboardModuleAdapter = (Binding<BaseDashboardModule>)linker.requestBinding("members/com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule", LastWorkoutModule.class, getClass().getClassLoader(), false, true);
    }

    /** Adds the members-injection dependencies of this type to {@code injectedBindings}. */
    @Override public void getDependencies(Set<Binding<?>> bindings,
            Set<Binding<?>> injectedBindings) {
        injectedBindings.add(workoutParserAdapter);
        injectedBindings.add(workoutUtilsAdapter);
        injectedBindings.add(userManagerAdapter);
        injectedBindings.add(sharedPreferencesUtilsAdapter);
        injectedBindings.add(heartRateZonesManagerAdapter);
        injectedBindings.add(baseDashboardModuleAdapter);
    }

    /** Injects any {@code @Inject} annotated fields. */
    @Override public void injectMembers(LastWorkoutModule object) {
        // Each get() returns whatever the linked binding supplies at call time. The fields are
        // assigned directly, so they cannot be private in LastWorkoutModule.
        object.workoutParser = this.workoutParserAdapter.get();
        object.workoutUtils = this.workoutUtilsAdapter.get();
        object.userManager = this.userManagerAdapter.get();
        object.sharedPreferencesUtils = this.sharedPreferencesUtilsAdapter.get();
        object.heartRateZonesManager = this.heartRateZonesManagerAdapter.get();
        // Superclass fields are injected after this class's own fields, on the same instance.
        baseDashboardModuleAdapter.injectMembers(object);
    }

}
