/*
 * Dagger field injector for GDPRFragmentActivity. attach looks up one binding for each injected
 * field, plus the members binding of BaseOnboardingActivity. getDependencies reports all of them
 * as member-injection dependencies, and injectMembers copies each binding's value into the
 * activity before running the base class's own injection. attach must run before get or
 * injectMembers, because the binding fields stay null until then. get builds the activity with its
 * no-argument constructor and injects it, so both entry points give a fully populated instance.
 */
package com.ua.telrovik.dataprivacy.activities;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.onboarding.activities.BaseOnboardingActivity;
import com.ua.telrovik.onboarding.util.OnboardingPreferences;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.premium.user.UserManager;
import com.fennora.identity.sdk.UacfIdentitySdk;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both the provider and the members injector for the activity, so the same attached
 * bindings serve construction and injection into an instance the system created.
 */
public final class GDPRFragmentActivity$$InjectAdapter extends Binding<GDPRFragmentActivity> implements MembersInjector<GDPRFragmentActivity>, Provider<GDPRFragmentActivity> {
  private Binding<RecordAuthenticationManager> authenticationManager;
  private Binding<UacfIdentitySdk> uacfIdentitySdk;
  private Binding<UserCreationModelManager> userCreationModelManager;
  private Binding<DeviceManager> deviceManager;
  private Binding<PromotionalManager> promotionalManager;
  private Binding<UserManager> userManager;
  private Binding<OnboardingPreferences> onboardingPreferences;
  private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
  private Binding<EventBus> eventBus;
  private Binding<BaseOnboardingActivity> supertype;

  /**
   * The first key provides the type and the second, with the members/ prefix, names its field
   * injection; false marks the binding as not a singleton, so every get returns a new activity.
   */
  public GDPRFragmentActivity$$InjectAdapter() {
    super("com.ua.telrovik.dataprivacy.activities.GDPRFragmentActivity", "members/com.ua.telrovik.dataprivacy.activities.GDPRFragmentActivity", false, GDPRFragmentActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of an @Inject field, and it must match a binding
    // known to the linker or linking fails; the activity class is passed as the requester.
    authenticationManager = (Binding<RecordAuthenticationManager>) linker.requestBinding("com.ua.telrovik.login.sso.RecordAuthenticationManager", GDPRFragmentActivity.class, getClass().getClassLoader());
    uacfIdentitySdk = (Binding<UacfIdentitySdk>) linker.requestBinding("com.fennora.identity.sdk.UacfIdentitySdk", GDPRFragmentActivity.class, getClass().getClassLoader());
    userCreationModelManager = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", GDPRFragmentActivity.class, getClass().getClassLoader());
    deviceManager = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", GDPRFragmentActivity.class, getClass().getClassLoader());
    promotionalManager = (Binding<PromotionalManager>) linker.requestBinding("com.ua.zenvenix.internal.promotional.PromotionalManager", GDPRFragmentActivity.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.premium.user.UserManager", GDPRFragmentActivity.class, getClass().getClassLoader());
    onboardingPreferences = (Binding<OnboardingPreferences>) linker.requestBinding("com.ua.telrovik.onboarding.util.OnboardingPreferences", GDPRFragmentActivity.class, getClass().getClassLoader());
    sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GDPRFragmentActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", GDPRFragmentActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key, because only the base class's field injection
    // is wanted here and never its construction.
    supertype = (Binding<BaseOnboardingActivity>) linker.requestBinding("members/com.ua.telrovik.onboarding.activities.BaseOnboardingActivity", GDPRFragmentActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the member-injection set and nothing into getBindings, since the
    // activity's constructor takes no injected arguments.
    injectMembersBindings.add(authenticationManager);
    injectMembersBindings.add(uacfIdentitySdk);
    injectMembersBindings.add(userCreationModelManager);
    injectMembersBindings.add(deviceManager);
    injectMembersBindings.add(promotionalManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(onboardingPreferences);
    injectMembersBindings.add(sharedPreferencesUtils);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GDPRFragmentActivity get() {
    // The no-argument constructor gives an empty instance, so injectMembers must follow before the
    // result is usable.
    GDPRFragmentActivity result = new GDPRFragmentActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GDPRFragmentActivity object) {
    // These writes reach the activity's package-private fields directly, which works only because
    // the adapter sits in the same package.
    object.authenticationManager = authenticationManager.get();
    object.uacfIdentitySdk = uacfIdentitySdk.get();
    object.userCreationModelManager = userCreationModelManager.get();
    object.deviceManager = deviceManager.get();
    object.promotionalManager = promotionalManager.get();
    object.userManager = userManager.get();
    object.onboardingPreferences = onboardingPreferences.get();
    object.sharedPreferencesUtils = sharedPreferencesUtils.get();
    object.eventBus = eventBus.get();
    // Runs last, so the base activity's injected fields are filled after this class's own;
    // removing it would leave the inherited dependencies null.
    supertype.injectMembers(object);
  }
}
