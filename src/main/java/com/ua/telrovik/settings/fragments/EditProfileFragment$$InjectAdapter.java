/*
 * Supplies EditProfileFragment instances to the dependency graph and fills their injected fields.
 * attach resolves one binding per dependency, and getDependencies reports those bindings for graph
 * analysis. get and injectMembers then read from the bindings. attach must therefore run before
 * either of them, because until then the binding fields are null.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code members/com.ua.telrovik.settings.fragments.EditProfileFragment}
 *
 */
public final class EditProfileFragment$$InjectAdapter extends Binding<EditProfileFragment> implements MembersInjector<EditProfileFragment>, Provider<EditProfileFragment> {
  private Binding<GetUserLoaderCallbacks> userCallbacksBinding;
  private Binding<GoogleReverseGeocodeLoaderCallbacks> geocodeCallbacksBinding;
  private Binding<CacheFileLoaderCallbacks> cacheFileCallbacksBinding;
  /**
   * Binding for the superclass's members, so that fields BaseFragment declares are injected into
   * the same object.
   */
  private Binding<BaseFragment> baseFragmentBinding;
  
  public EditProfileFragment$$InjectAdapter() {
    // The first key provides the fragment itself and the second injects its members. false marks
    // the binding as not a singleton, so each get call builds a new fragment.
    super("com.ua.telrovik.settings.fragments.EditProfileFragment", "members/com.ua.telrovik.settings.fragments.EditProfileFragment", false, EditProfileFragment.class);
  }
  
  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    userCallbacksBinding = (Binding<GetUserLoaderCallbacks>)linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", EditProfileFragment.class, getClass().getClassLoader());
    geocodeCallbacksBinding = (Binding<GoogleReverseGeocodeLoaderCallbacks>)linker.requestBinding("com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks", EditProfileFragment.class, getClass().getClassLoader());
    cacheFileCallbacksBinding = (Binding<CacheFileLoaderCallbacks>)linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", EditProfileFragment.class, getClass().getClassLoader());
    // The members/ prefix asks only for member injection of the base class, not for a way to
    // construct it.
    baseFragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", EditProfileFragment.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member dependencies. None is needed to construct the fragment, which is built
    // with its no-argument constructor.
    injectMembersBindings.add(userCallbacksBinding);
    injectMembersBindings.add(geocodeCallbacksBinding);
    injectMembersBindings.add(cacheFileCallbacksBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }
  
  @Override
  public EditProfileFragment get() {
    // Construction and injection are separate steps, so a fragment created elsewhere can still be
    // filled through injectMembers alone.
    EditProfileFragment result = new EditProfileFragment();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(EditProfileFragment object) {
    object.mUserCallbacks = userCallbacksBinding.get();
    object.mGeocodeCallbacks = geocodeCallbacksBinding.get();
    object.mCacheFileCallbacks = cacheFileCallbacksBinding.get();
    // Runs after the three fields are set and injects the fields of BaseFragment into the same
    // object.
    baseFragmentBinding.injectMembers(object);
  }

}
