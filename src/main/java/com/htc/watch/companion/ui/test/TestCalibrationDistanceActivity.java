package com.htc.watch.companion.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;

/**
 * A test screen of the debug menu: sends a distance calibration factor (the band's stride length
 * is multiplied by it) to the band.
 */
public class TestCalibrationDistanceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        final TextView status = new TextView(this);
        status.setText("Distance factor");
        final EditText factor = new EditText(this);
        factor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        factor.setText("1.0");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDispatcher dispatcher = CommonDispatcher.getInstance();
                Object active = dispatcher == null ? null : dispatcher.getCompanion("active");
                try {
                    double value = Double.parseDouble(factor.getText().toString());
                    if (active instanceof ActiveCompanion) {
                        ((ActiveCompanion) active).sendAdjustStride(value);
                        status.setText("Sent " + value);
                    } else {
                        status.setText("The band is not connected");
                    }
                } catch (NumberFormatException e) {
                    status.setText("Not a number");
                }
            }
        });
        layout.addView(status);
        layout.addView(factor);
        layout.addView(send);
        setContentView(layout);
    }
}
