package com.ua.dalvovex.scale.ui.oobe.state;

import com.ua.dalvovex.scale.ui.R;

/** The scale uses the height and weight of the user's profile. */
public class HeightWeightState extends OobeState {

    public HeightWeightState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Height_Weight;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_height_weight_title, R.string.cs_oobe_height_weight_message, false);
        showPrimaryButton(R.string.cs_oobe_next, goTo(OobeStep.Measure_Body_Fat));
    }
}
