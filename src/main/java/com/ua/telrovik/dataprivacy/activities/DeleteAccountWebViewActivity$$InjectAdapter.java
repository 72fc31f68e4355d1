/*
 * A Dagger binding that builds a DeleteAccountWebViewActivity and fills its injected fields.
 * attach must run first, because it resolves the four bindings through the Linker by key, and get
 * and injectMembers use them afterwards. getDependencies reports all four as member-injection
 * dependencies. injectMembers sets the activity's own three fields and then hands the object to
 * the superclass's members binding.
 */
package com.ua.telrovik.dataprivacy.activities;

import android.content.Context;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dataprivacy.Oauth2WebViewHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This is a factory for injecting Dependencies into DeleteAccountWebViewActivity when it's
 * constructed by the Android framework. This factory also injects members
 * of the superclass, BaseAppCompatActivity.
 */
public final class DeleteAccountWebViewActivity$$InjectAdapter extends Binding<DeleteAccountWebViewActivity>
    implements MembersInjector<DeleteAccountWebViewActivity>, Provider<DeleteAccountWebViewActivity> {
  private Binding<Context> contextBinding;
  private Binding<Oauth2WebViewHelper> oauth2Binding;
  private Binding<AnalyticsManager> analyticsBinding;
  private Binding<BaseAppCompatActivity> baseBinding;

  public DeleteAccountWebViewActivity$$InjectAdapter() {
    // The first key is the provide key and the second is the members key; false marks the binding
    // as not a singleton, so each get() builds a new activity.
    super("com.ua.telrovik.dataprivacy.activities.DeleteAccountWebViewActivity", "members/com.ua.telrovik.dataprivacy.activities.DeleteAccountWebViewActivity", false, DeleteAccountWebViewActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so this resolves the qualified Context binding
    // and not an unqualified one.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", DeleteAccountWebViewActivity.class, getClass().getClassLoader());
    oauth2Binding = (Binding<Oauth2WebViewHelper>) linker.requestBinding("com.ua.telrovik.dataprivacy.Oauth2WebViewHelper", DeleteAccountWebViewActivity.class, getClass().getClassLoader());
    analyticsBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", DeleteAccountWebViewActivity.class, getClass().getClassLoader());
    // The key is requested with the "members/" prefix, so this binding injects
    // BaseAppCompatActivity's fields into an existing object instead of constructing one.
    baseBinding = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", DeleteAccountWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into injectMembersBindings and none into getBindings, because
    // construction uses the no-argument constructor and needs no bindings.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(oauth2Binding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseBinding);
  }

  @Override
  public DeleteAccountWebViewActivity get() {
    DeleteAccountWebViewActivity result = new DeleteAccountWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeleteAccountWebViewActivity object) {
    object.context = contextBinding.get();
    object.oauth2WebViewHelper = oauth2Binding.get();
    object.analyticsManager = analyticsBinding.get();
    // The superclass fields are injected after this class's three fields, using the same object.
    baseBinding.injectMembers(object);
  }

}
