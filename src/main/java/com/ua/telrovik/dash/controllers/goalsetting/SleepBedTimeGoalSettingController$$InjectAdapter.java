/*
 * Dagger 1 binding that creates and injects SleepBedTimeGoalSettingController. The linker calls
 * attach first, which resolves the members binding of BaseGoalSettingController. After that, get
 * builds the controller with its no-argument constructor and passes it to that binding, so every
 * injected field it receives is declared in the superclass. attach has to run before get or
 * injectMembers, because both of them dereference baseControllerAdapter.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SleepBedTimeGoalSettingController$$InjectAdapter extends Binding
		implements MembersInjector, Provider {
	private Binding<BaseGoalSettingController> baseControllerAdapter;

	public Object get() {
		return this.createController();
	}

	public void injectMembers(final Object object) {
		this.injectControllerMembers((SleepBedTimeGoalSettingController) object);
	}

	public SleepBedTimeGoalSettingController$$InjectAdapter() {
		// The first key (the bare class name) is used for provision and the second, prefixed with
		// "members/", for field injection; false marks the binding as not a singleton, so each get
		// builds a new controller.
		super("com.ua.telrovik.dash.controllers.goalsetting.SleepBedTimeGoalSettingController", "members/com.ua.telrovik.dash.controllers.goalsetting.SleepBedTimeGoalSettingController", false, SleepBedTimeGoalSettingController.class);
	}

	public void attach(final Linker linker) {
		this.baseControllerAdapter = ((Binding<BaseGoalSettingController>)linker.requestBinding("members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", SleepBedTimeGoalSettingController.class, getClass().getClassLoader(), false, true));
	}

	public void getDependencies(final Set set, final Set set2) {
		// Only the members-injection set gets an entry, because the constructor takes no
		// parameters and the first set stays empty.
		set2.add(this.baseControllerAdapter);
	}

	public SleepBedTimeGoalSettingController createController() {
		final SleepBedTimeGoalSettingController sleepBedTimeGoalSettingController = new SleepBedTimeGoalSettingController();
		this.injectControllerMembers(sleepBedTimeGoalSettingController);
		return sleepBedTimeGoalSettingController;
	}

	public void injectControllerMembers(final SleepBedTimeGoalSettingController sleepBedTimeGoalSettingController) {
		this.baseControllerAdapter.injectMembers(sleepBedTimeGoalSettingController);
	}
}
