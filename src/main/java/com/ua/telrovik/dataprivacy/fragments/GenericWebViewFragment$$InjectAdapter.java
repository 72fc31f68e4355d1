/*
 * Dagger binding that builds GenericWebViewFragment and fills its injected fields. The linker
 * first calls attach to resolve the bindings. getDependencies then reports them, and get or
 * injectMembers can run only after both. Every dependency is a field, so the fragment is created
 * through its no-argument constructor and filled afterwards.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.content.Context;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.Oauth2WebViewHelper;
import com.ua.zenvenix.premium.tos.TosManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GenericWebViewFragment$$InjectAdapter extends Binding<GenericWebViewFragment> implements Provider<GenericWebViewFragment>, MembersInjector<GenericWebViewFragment> {
  private Binding<Context> context;
  private Binding<Oauth2WebViewHelper> oauth2WebViewHelper;
  private Binding<TosManager> tosManager;
  private Binding<BaseFragment> supertype;

  public GenericWebViewFragment$$InjectAdapter() {
    // The first key serves get(), and the "members/" key serves injectMembers alone; false marks
    // the binding as not a singleton.
    super("com.ua.telrovik.dataprivacy.fragments.GenericWebViewFragment", "members/com.ua.telrovik.dataprivacy.fragments.GenericWebViewFragment", false, GenericWebViewFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", GenericWebViewFragment.class, getClass().getClassLoader());
    oauth2WebViewHelper = (Binding<Oauth2WebViewHelper>) linker.requestBinding("com.ua.telrovik.dataprivacy.Oauth2WebViewHelper", GenericWebViewFragment.class, getClass().getClassLoader());
    tosManager = (Binding<TosManager>) linker.requestBinding("com.ua.zenvenix.premium.tos.TosManager", GenericWebViewFragment.class, getClass().getClassLoader());
    // Requesting BaseFragment by its members key lets this adapter pass the object on, so the
    // superclass's own injected fields are filled too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", GenericWebViewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into the get set, because the constructor takes no
    // dependencies.
    injectMembersBindings.add(context);
    injectMembersBindings.add(oauth2WebViewHelper);
    injectMembersBindings.add(tosManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GenericWebViewFragment get() {
    GenericWebViewFragment result = new GenericWebViewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GenericWebViewFragment object) {
    object.context = context.get();
    object.oauth2WebViewHelper = oauth2WebViewHelper.get();
    object.tosManager = tosManager.get();
    // Superclass fields are filled after this class's three fields.
    supertype.injectMembers(object);
  }

}
