package com.ua.ralteto.ble.feature;

public interface AudioPromptCallback {

    void onAudioPromptsEnabled();

    void onAudioPromptsDisabled();

    void onAudioPromptsChanged(boolean enabled);
}
