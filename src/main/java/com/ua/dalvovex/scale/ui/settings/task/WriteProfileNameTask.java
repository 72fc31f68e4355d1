package com.ua.dalvovex.scale.ui.settings.task;

import com.ua.dalvovex.scale.settings.ScaleSettings;
import com.ua.dalvovex.scale.ui.task.ScaleTask;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

/** Writes the name that the scale shows for the user, and keeps it. */
public class WriteProfileNameTask extends ScaleTask {

    private String name;

    public WriteProfileNameTask(ScaleSettings settings) {
        super(settings);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void write(final ScaleSettings.WriteCallback callback) {
        settings.writeProfileName(name, new ScaleSettings.WriteCallback() {
            @Override
            public void onWritten(int status) {
                if (status == 0) {
                    SettingsManager.getInstance().setDisplayName(name);
                }
                callback.onWritten(status);
            }
        });
    }
}
