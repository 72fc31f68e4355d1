package com.ua.telrovik.voice.events;

/**
 * The voice feedback settings were saved, with voice feedback on or off. Posted on the event bus.
 */
public class VoiceEnabledEvent {

    private final boolean enabled;

    public VoiceEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
