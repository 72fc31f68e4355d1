/*
 * Builds a CreateAccountActivity and fills its injected fields through Dagger 1's binding
 * protocol. attach resolves every dependency through the Linker by string key and keeps each
 * resulting binding in a field. getDependencies reports those bindings so the graph can link and
 * validate them. injectMembers copies each binding's value into the matching activity field, then
 * passes the same object to the base class's members binding. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.dataprivacy.AgeRequirementManager;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.onboarding.util.OnboardingPreferences;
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
 * Serves three roles at once: the graph's binding, a Provider that creates new instances, and a
 * MembersInjector for instances created elsewhere. All three share the same resolved bindings.
 */
public final class CreateAccountActivity$$InjectAdapter extends Binding<CreateAccountActivity> implements Provider<CreateAccountActivity>, MembersInjector<CreateAccountActivity> {
    private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManager;
    private Binding<UserManager> userManager;
    private Binding<PromotionalManager> promotionalManager;
    private Binding<OnboardingPreferences> onboardingPreferences;
    private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
    private Binding<RecordAuthenticationManager> authenticationManager;
    private Binding<UacfIdentitySdk> uacfIdentitySdk;
    private Binding<DeviceManager> deviceManager;
    private Binding<UserCreationModelManager> userCreationModelManager;
    private Binding<AppConfig> appConfig;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<AgeRequirementManager> ageRequirementManager;
    private Binding<Provider<PrivacyConsentSaveFailureAlertDialogFragment>> failureDialogProvider;
    private Binding<BaseOnboardingActivity> supertype;

    public CreateAccountActivity$$InjectAdapter() {
        // The first key is used to provide a whole activity. The second, with the members/ prefix,
        // is used to inject fields into an existing instance. NOT_SINGLETON makes every get()
        // build a fresh activity instead of caching one.
        super("com.ua.telrovik.onboarding.activities.CreateAccountActivity", "members/com.ua.telrovik.onboarding.activities.CreateAccountActivity", NOT_SINGLETON, CreateAccountActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified type name of the field it fills.
        // CreateAccountActivity.class is passed as the requester of every binding.
        dataPrivacyConsentsManager = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", CreateAccountActivity.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.premium.user.UserManager", CreateAccountActivity.class, getClass().getClassLoader());
        promotionalManager = (Binding<PromotionalManager>) linker.requestBinding("com.ua.zenvenix.internal.promotional.PromotionalManager", CreateAccountActivity.class, getClass().getClassLoader());
        onboardingPreferences = (Binding<OnboardingPreferences>) linker.requestBinding("com.ua.telrovik.onboarding.util.OnboardingPreferences", CreateAccountActivity.class, getClass().getClassLoader());
        sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", CreateAccountActivity.class, getClass().getClassLoader());
        authenticationManager = (Binding<RecordAuthenticationManager>) linker.requestBinding("com.ua.telrovik.login.sso.RecordAuthenticationManager", CreateAccountActivity.class, getClass().getClassLoader());
        uacfIdentitySdk = (Binding<UacfIdentitySdk>) linker.requestBinding("com.fennora.identity.sdk.UacfIdentitySdk", CreateAccountActivity.class, getClass().getClassLoader());
        deviceManager = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", CreateAccountActivity.class, getClass().getClassLoader());
        userCreationModelManager = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", CreateAccountActivity.class, getClass().getClassLoader());
        appConfig = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", CreateAccountActivity.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", CreateAccountActivity.class, getClass().getClassLoader());
        ageRequirementManager = (Binding<AgeRequirementManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.AgeRequirementManager", CreateAccountActivity.class, getClass().getClassLoader());
        // The key names the Provider type itself, so the activity receives a factory and obtains
        // dialog fragments only when it calls get on it.
        failureDialogProvider = (Binding<Provider<PrivacyConsentSaveFailureAlertDialogFragment>>) linker.requestBinding("javax.inject.Provider<com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment>", CreateAccountActivity.class, getClass().getClassLoader());
        // Requests the base class's members-only binding, so the fields declared on
        // BaseOnboardingActivity are resolved along with this class's own.
        supertype = (Binding<BaseOnboardingActivity>) linker.requestBinding("members/com.ua.telrovik.onboarding.activities.BaseOnboardingActivity", CreateAccountActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(dataPrivacyConsentsManager);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(promotionalManager);
        injectMembersBindings.add(onboardingPreferences);
        injectMembersBindings.add(sharedPreferencesUtils);
        injectMembersBindings.add(authenticationManager);
        injectMembersBindings.add(uacfIdentitySdk);
        injectMembersBindings.add(deviceManager);
        injectMembersBindings.add(userCreationModelManager);
        injectMembersBindings.add(appConfig);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(ageRequirementManager);
        injectMembersBindings.add(failureDialogProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CreateAccountActivity get() {
        // The instance comes from the plain constructor; without the injectMembers call that
        // follows, every injected field would stay null.
        CreateAccountActivity result = new CreateAccountActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CreateAccountActivity object) {
        // Each get() asks the bound provider for a value at the moment of injection, so the
        // activity holds whatever instances those bindings hand out then.
        object.dataPrivacyConsentsManager = dataPrivacyConsentsManager.get();
        object.userManager = userManager.get();
        object.promotionalManager = promotionalManager.get();
        object.onboardingPreferences = onboardingPreferences.get();
        object.sharedPreferencesUtils = sharedPreferencesUtils.get();
        object.authenticationManager = authenticationManager.get();
        object.uacfIdentitySdk = uacfIdentitySdk.get();
        object.deviceManager = deviceManager.get();
        object.userCreationModelManager = userCreationModelManager.get();
        object.appConfig = appConfig.get();
        object.analyticsManager = analyticsManager.get();
        object.ageRequirementManager = ageRequirementManager.get();
        object.failureDialogProvider = failureDialogProvider.get();
        // Runs after the subclass fields are set, and delegates the fields declared on
        // BaseOnboardingActivity to that class's own binding.
        supertype.injectMembers(object);
    }

}
