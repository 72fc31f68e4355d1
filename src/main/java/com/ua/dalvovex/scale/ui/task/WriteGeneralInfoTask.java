package com.ua.dalvovex.scale.ui.task;

import com.ua.dalvovex.scale.settings.ScaleSettings;

/** Writes the scale's general settings: unit, language, sound and body fat measurement. */
public class WriteGeneralInfoTask extends ScaleTask {

    /** The setting that the write changes. */
    public enum Setting {
        UNIT, LANGUAGE, SOUND, BEI
    }

    private byte unit;
    private byte language;
    private byte sound;
    private byte bei;
    private Setting changed;

    public WriteGeneralInfoTask(ScaleSettings settings) {
        super(settings);
    }

    public void setValues(byte unit, byte language, byte sound, byte bei, Setting changed) {
        this.unit = unit;
        this.language = language;
        this.sound = sound;
        this.bei = bei;
        this.changed = changed;
    }

    public Setting getChangedSetting() {
        return changed;
    }

    @Override
    protected void write(ScaleSettings.WriteCallback callback) {
        settings.writeGeneralInfo(unit, language, sound, bei, callback);
    }
}
