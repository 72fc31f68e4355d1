/*
 * Dagger 1 members-injection binding that fills the six @Inject fields of VoiceFeedbackManager.
 * The linker first calls attach to resolve one binding per dependency key. getDependencies then
 * reports those bindings so the graph can link them. injectMembers finally pulls an instance from
 * each binding into the target's fields. It relies on attach having run, because the binding
 * fields start out null.
 */
package com.ua.telrovik.voice.managers;

import com.ua.telrovik.data.voice.VoiceSettingsManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} fields of {@link VoiceFeedbackManager}.
 */
public final class VoiceFeedbackManager$$InjectAdapter extends Binding<VoiceFeedbackManager>
        implements MembersInjector<VoiceFeedbackManager> {
    private Binding<EventBus> eventBus;
    private Binding<VoiceSettingsManager> voiceSettingsManager;
    private Binding<UserManager> userManager;
    private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
    private Binding<HeartRateZonesManager> heartRateZonesManager;
    private Binding<TextToSpeechManager> textToSpeechManager;
    
    public VoiceFeedbackManager$$InjectAdapter() {
        // A null provide key means this binding can only inject the members of an existing
        // instance and never constructs one. False marks it as not a singleton, and the class is
        // recorded as the type requiring these bindings.
        super(null, "members/com.ua.telrovik.voice.managers.VoiceFeedbackManager", false, VoiceFeedbackManager.class);
    }
    
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and the class loader lets the linker load the
        // matching binding.
        eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", VoiceFeedbackManager.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", VoiceFeedbackManager.class, getClass().getClassLoader());
        voiceSettingsManager = (Binding<VoiceSettingsManager>) linker.requestBinding("com.ua.telrovik.data.voice.VoiceSettingsManager", VoiceFeedbackManager.class, getClass().getClassLoader());
        sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", VoiceFeedbackManager.class, getClass().getClassLoader());
        heartRateZonesManager = (Binding<HeartRateZonesManager>) linker.requestBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", VoiceFeedbackManager.class, getClass().getClassLoader());
        textToSpeechManager = (Binding<TextToSpeechManager>) linker.requestBinding("com.ua.telrovik.voice.managers.TextToSpeechManager", VoiceFeedbackManager.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        // All six bindings go into the members-injection set and none into get, because the target
        // is not built through an injected constructor.
        injectMembers.add(eventBus);
        injectMembers.add(userManager);
        injectMembers.add(voiceSettingsManager);
        injectMembers.add(sharedPreferencesUtils);
        injectMembers.add(heartRateZonesManager);
        injectMembers.add(textToSpeechManager);
    }
    
    @Override
    public void injectMembers(VoiceFeedbackManager object) {
        // Assigns the package-private fields directly, which works only because this adapter is
        // declared in the same package as VoiceFeedbackManager.
        object.eventBus = eventBus.get();
        object.userManager = userManager.get();
        object.voiceSettingsManager = voiceSettingsManager.get();
        object.sharedPreferencesUtils = sharedPreferencesUtils.get();
        object.heartRateZonesManager = heartRateZonesManager.get();
        object.textToSpeechManager = textToSpeechManager.get();
    }
    
}
