package com.ua.telrovik.dataprivacy;

import com.ua.zenvenix.authentication.AuthenticationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link Oauth2WebViewHelper} instances and
 * injects their annotated fields.
 */
public final class Oauth2WebViewHelper$$InjectAdapter extends Binding<Oauth2WebViewHelper> implements Provider<Oauth2WebViewHelper>, MembersInjector<Oauth2WebViewHelper> {
  private Binding<AuthenticationManager> authManager;

  public Oauth2WebViewHelper$$InjectAdapter() {
    // The false flag marks this binding as not singleton, so every get() builds and injects a new
    // helper.
    super("com.ua.telrovik.dataprivacy.Oauth2WebViewHelper", "members/com.ua.telrovik.dataprivacy.Oauth2WebViewHelper", false, Oauth2WebViewHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the bare AuthenticationManager type name and must match the key the providing
    // module binds.
    authManager = (Binding<AuthenticationManager>) linker.requestBinding("com.ua.zenvenix.authentication.AuthenticationManager", Oauth2WebViewHelper.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public Oauth2WebViewHelper get() {
    Oauth2WebViewHelper result = new Oauth2WebViewHelper();
    // The helper has only a no-arg constructor, so authManager stays null until this injection
    // runs.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to add dependencies to the ObjectGraph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // authManager is field-injected, so it is a members-injection dependency rather than a
    // construction dependency.
    injectMembersBindings.add(authManager);
  }

  /**
   * Injects instances of this type
   */
  @Override
  public void injectMembers(Oauth2WebViewHelper object) {
    object.authManager = authManager.get();
  }

}
