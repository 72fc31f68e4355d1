package com.ua.dalvovex.scale.ui.settings.task;

import com.ua.dalvovex.scale.settings.ScaleSettings;
import com.ua.dalvovex.scale.ui.task.ScaleTask;

/** Turns the scale's athlete mode on (1) or off (0). */
public class WriteAthleteModeTask extends ScaleTask {

    private byte athleteMode;

    public WriteAthleteModeTask(ScaleSettings settings) {
        super(settings);
    }

    public void setAthleteMode(byte athleteMode) {
        this.athleteMode = athleteMode;
    }

    @Override
    protected void write(ScaleSettings.WriteCallback callback) {
        settings.writeAthleteMode(athleteMode, callback);
    }
}
