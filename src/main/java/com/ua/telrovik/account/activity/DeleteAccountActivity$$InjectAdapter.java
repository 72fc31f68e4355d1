/*
 * Supplies Dagger 1 with injection for DeleteAccountActivity. It fills the activity's own
 * RecordAuthenticationManager field and hands the inherited fields to the BaseAppCompatActivity
 * members binding. attach must run before get or injectMembers, because both read the binding
 * fields.
 */
package com.ua.telrovik.account.activity;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} injections of the fields of {@code DeleteAccountActivity}.
 */
public final class DeleteAccountActivity$$InjectAdapter extends Binding<DeleteAccountActivity> implements Provider<DeleteAccountActivity>, MembersInjector<DeleteAccountActivity> {
  /**
   * Provides the authentication manager that the activity uses to check the entered password.
   */
  private Binding<RecordAuthenticationManager> authManagerBinding;
  /**
   * Holds the superclass's members binding, not a provider, and is used only to inject fields
   * declared in BaseAppCompatActivity.
   */
  private Binding<BaseAppCompatActivity> baseActivityBinding;

  public DeleteAccountActivity$$InjectAdapter() {
    super("com.ua.telrovik.account.activity.DeleteAccountActivity", "members/com.ua.telrovik.account.activity.DeleteAccountActivity", false, DeleteAccountActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    authManagerBinding = (Binding<RecordAuthenticationManager>) linker.requestBinding("com.ua.telrovik.login.sso.RecordAuthenticationManager", DeleteAccountActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the field injector of BaseAppCompatActivity itself. The two
    // extra flags relax the usual linking checks for that injector.
    baseActivityBinding = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", DeleteAccountActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather a complete list of transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authManagerBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public DeleteAccountActivity get() {
    // get is mainly for the graph. Android creates activities itself, so the injectMembers path is
    // the one normally used for this class.
    DeleteAccountActivity result = new DeleteAccountActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeleteAccountActivity object) {
    // The subclass field is set first, then the superclass fields, so every injected field is
    // populated once injectMembers returns.
    object.authManager = authManagerBinding.get();
    baseActivityBinding.injectMembers(object);
  }

}
