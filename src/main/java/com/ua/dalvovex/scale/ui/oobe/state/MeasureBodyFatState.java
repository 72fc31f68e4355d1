package com.ua.dalvovex.scale.ui.oobe.state;

import android.view.View;

import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.task.ScaleTask;
import com.ua.dalvovex.scale.ui.task.WriteGeneralInfoTask;
import com.ua.dalvovex.scale.ui.util.DeviceManager2;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

/** Whether the scale measures body fat too; the choice is written to the scale. */
public class MeasureBodyFatState extends OobeState {

    public MeasureBodyFatState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Measure_Body_Fat;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_body_fat_title, R.string.cs_oobe_body_fat_message, false);
        showPrimaryButton(R.string.cs_oobe_body_fat_on, choose((byte) 1));
        showSecondaryButton(R.string.cs_oobe_body_fat_off, choose((byte) 0));
    }

    private View.OnClickListener choose(final byte bei) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SettingsManager settings = SettingsManager.getInstance();
                WriteGeneralInfoTask task = new WriteGeneralInfoTask(DeviceManager2.getInstance().getScaleSettings());
                task.setValues(settings.getSetting("key_unit"), settings.getSetting("key_language"),
                        settings.getSetting("key_sound"), bei, WriteGeneralInfoTask.Setting.BEI);
                task.setListener(new ScaleTask.TaskListener() {
                    @Override
                    public void onTaskFinished(ScaleTask finished) {
                        if (finished.getResult().success) {
                            settings.setSetting("key_bei", bei);
                        }
                        moveTo(OobeStep.Completed);
                    }
                });
                task.execute();
            }
        };
    }
}
