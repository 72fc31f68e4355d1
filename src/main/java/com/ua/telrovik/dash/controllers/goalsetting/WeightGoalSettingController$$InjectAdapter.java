/*
 * Dagger 1 binding for WeightGoalSettingController, which needs SharedPreferencesUtils twice.
 * attach requests one binding for the constructor parameter, one for the injected field, and the
 * base members binding. get builds the controller with the parameter instance, sets the field, and
 * then runs base-class injection. Until injectControllerMembers has run, the controller's
 * sharedPreferencesUtils field is null. Anything that reads it, such as toDisplayValue, needs that
 * step to have finished.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WeightGoalSettingController$$InjectAdapter extends Binding
		implements MembersInjector, Provider {
	private Binding<SharedPreferencesUtils> sharedPreferencesUtilsFieldAdapter;
	/**
	 * Supplies the constructor argument from which the controller reads the measurement system
	 * during construction.
	 */
	private Binding<SharedPreferencesUtils> sharedPreferencesUtilsParamAdapter;
	private Binding<BaseGoalSettingController> baseControllerAdapter;

	public Object get() {
		return this.createController();
	}

	public void injectMembers(final Object object) {
		this.injectControllerMembers((WeightGoalSettingController) object);
	}

	public WeightGoalSettingController$$InjectAdapter() {
		super("com.ua.telrovik.dash.controllers.goalsetting.WeightGoalSettingController", "members/com.ua.telrovik.dash.controllers.goalsetting.WeightGoalSettingController", false, WeightGoalSettingController.class);
	}

	public void attach(final Linker linker) {
		// Both SharedPreferencesUtils requests use the three-argument form, which is for a
		// provided instance; the base request asks for the members binding instead.
		this.sharedPreferencesUtilsParamAdapter = ((Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", WeightGoalSettingController.class, getClass().getClassLoader()));
		this.sharedPreferencesUtilsFieldAdapter = ((Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", WeightGoalSettingController.class, getClass().getClassLoader()));
		this.baseControllerAdapter = ((Binding<BaseGoalSettingController>)linker.requestBinding("members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", WeightGoalSettingController.class, getClass().getClassLoader(), false, true));
	}

	public void getDependencies(final Set set, final Set set2) {
		// The first set holds constructor dependencies (the parameter binding) and the second
		// holds field and superclass injection dependencies.
		set.add(this.sharedPreferencesUtilsParamAdapter);
		set2.add(this.sharedPreferencesUtilsFieldAdapter);
		set2.add(this.baseControllerAdapter);
	}

	public WeightGoalSettingController createController() {
		// The constructor needs its SharedPreferencesUtils right away, because it reads the
		// preferred measurement system there.
		final WeightGoalSettingController weightGoalSettingController = new WeightGoalSettingController(this.sharedPreferencesUtilsParamAdapter.get());
		this.injectControllerMembers(weightGoalSettingController);
		return weightGoalSettingController;
	}

	public void injectControllerMembers(final WeightGoalSettingController weightGoalSettingController) {
		// The subclass field is set before the superclass members are injected.
		weightGoalSettingController.sharedPreferencesUtils = this.sharedPreferencesUtilsFieldAdapter.get();
		this.baseControllerAdapter.injectMembers(weightGoalSettingController);
	}
}
