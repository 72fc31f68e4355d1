/*
 * Connects DashboardWheelFragment to the Dagger object graph. attach asks the Linker for one
 * binding per injected dependency. getDependencies reports every binding as an injection-time
 * dependency, and injectMembers copies each resolved instance into the fragment's package-visible
 * fields. get builds a fragment with the no-argument constructor and then runs the same member
 * injection. attach must therefore run before get or injectMembers, since until then every binding
 * field is null.
 */
package com.ua.telrovik.dash.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager;
import com.ua.telrovik.data.restdaycache.RestDayCacheManager;
import com.ua.telrovik.data.usergoalcache.UserGoalCacheManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardWheelFragment$$InjectAdapter extends Binding<DashboardWheelFragment> implements Provider<DashboardWheelFragment>, MembersInjector<DashboardWheelFragment> {
  private Binding<UserGoalCacheManager> userGoalCacheBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<ActigraphyCacheManager> actigraphyCacheBinding;
  private Binding<DataSeriesCacheManager> dataSeriesCacheBinding;
  private Binding<RestDayCacheManager> restDayCacheBinding;
  private Binding<SharedPreferencesUtils> sharedPrefsBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public DashboardWheelFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag and the class it
    // is required by. Because the binding is not a singleton, each get call builds a new fragment.
    super("com.ua.telrovik.dash.fragments.DashboardWheelFragment", "members/com.ua.telrovik.dash.fragments.DashboardWheelFragment", false, DashboardWheelFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userGoalCacheBinding = (Binding<UserGoalCacheManager>) linker.requestBinding("com.ua.telrovik.data.usergoalcache.UserGoalCacheManager", DashboardWheelFragment.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", DashboardWheelFragment.class, getClass().getClassLoader());
    actigraphyCacheBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", DashboardWheelFragment.class, getClass().getClassLoader());
    dataSeriesCacheBinding = (Binding<DataSeriesCacheManager>) linker.requestBinding("com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager", DashboardWheelFragment.class, getClass().getClassLoader());
    restDayCacheBinding = (Binding<RestDayCacheManager>) linker.requestBinding("com.ua.telrovik.data.restdaycache.RestDayCacheManager", DashboardWheelFragment.class, getClass().getClassLoader());
    sharedPrefsBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DashboardWheelFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the supertype's members injector rather than a provider, so
    // BaseFragment's fields can be filled on this object without constructing a BaseFragment. The
    // false flag lets that supertype have no injectable members of its own.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", DashboardWheelFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // Every binding goes into injectBindings and none into getBindings, because the fragment is
    // built with its no-argument constructor and so takes no constructor parameters.
    injectBindings.add(userGoalCacheBinding);
    injectBindings.add(userManagerBinding);
    injectBindings.add(actigraphyCacheBinding);
    injectBindings.add(dataSeriesCacheBinding);
    injectBindings.add(restDayCacheBinding);
    injectBindings.add(sharedPrefsBinding);
    injectBindings.add(baseFragmentBinding);
  }

  @Override
  public DashboardWheelFragment get() {
    DashboardWheelFragment result = new DashboardWheelFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DashboardWheelFragment object) {
    object.userGoalCacheManager = userGoalCacheBinding.get();
    object.userManager = userManagerBinding.get();
    object.actigraphyCacheManager = actigraphyCacheBinding.get();
    object.dataSeriesCacheManager = dataSeriesCacheBinding.get();
    object.restDayCacheManager = restDayCacheBinding.get();
    object.sharedPrefs = sharedPrefsBinding.get();
    // Superclass fields are filled last, after this class's own six fields, on the same object.
    baseFragmentBinding.injectMembers(object);
  }
}
