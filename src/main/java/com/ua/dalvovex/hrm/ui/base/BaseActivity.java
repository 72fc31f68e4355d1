package com.ua.dalvovex.hrm.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.R;

/**
 * Base of the heart-rate monitor's screens: a title bar (back on the left, an action on the right,
 * the title between) above the screen's layout, checks of Bluetooth and of the network when the
 * screen starts, and dialogs that are shown and dismissed safely.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String logTag = getClass().getSimpleName();
    protected Context context;

    protected View titleBar;
    protected TextView titleView;
    protected TextView titleText;
    protected Button leftButton;
    protected Button rightButton;

    private boolean actionBarEnabled;
    private boolean backEnabled = true;
    private boolean checkBluetooth = true;
    private boolean checkConnection = true;

    /** Called before super.onCreate: whether the screen shows its title bar. */
    protected void setActionBarEnabled(boolean enabled) {
        actionBarEnabled = enabled;
        if (titleBar != null) {
            titleBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    protected void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        if (leftButton != null) {
            leftButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
            leftButton.setClickable(enabled);
        }
    }

    protected void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Whether the screen asks for Bluetooth when it starts with Bluetooth off. */
    protected void setCheckBluetooth(boolean check) {
        checkBluetooth = check;
    }

    /** Whether the screen tells the user when it starts without a network. */
    protected void setCheckConnection(boolean check) {
        checkConnection = check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        titleBar = LayoutInflater.from(this).inflate(R.layout.main_ch_actionbar, null, false);
        titleView = (TextView) titleBar.findViewById(R.id.ch_actionbar_title);
        titleText = titleView;
        leftButton = (Button) titleBar.findViewById(R.id.ch_actionbar_left_button);
        rightButton = (Button) titleBar.findViewById(R.id.ch_actionbar_right_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackNavigation();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeFlow();
            }
        });
        String title = getActionBarTitle();
        if (title != null) {
            titleView.setText(title);
        }
        setActionBarEnabled(actionBarEnabled);
        setBackEnabled(backEnabled);
    }

    @Override
    public void setContentView(int layoutResId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(this).inflate(layoutResId, root, true);
        View content = root.getChildAt(root.getChildCount() - 1);
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (checkBluetooth) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && !adapter.isEnabled()) {
                startActivitySafely(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        }
        if (checkConnection && !isNetworkAvailable()) {
            Toast.makeText(this, R.string.ch_no_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The title bar's text; by default the screen title. */
    public String getActionBarTitle() {
        return getScreenTitle();
    }

    public String getScreenTitle() {
        return null;
    }

    /** The title bar's back button: by default the same as the back key. */
    protected void handleBackNavigation() {
        navigateBack();
    }

    protected void navigateBack() {
        onBackPressed();
    }

    /** The title bar's right button. */
    protected void resumeFlow() {
    }

    public void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(logTag, "Start activity failed", e);
        }
    }

    protected boolean tryStartActivityForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Logger.error(logTag, "Start activity for result failed", e);
            return false;
        }
    }

    protected void show(AlertDialog dialog) {
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    protected void dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showAlertDialog(AlertDialog dialog) {
        show(dialog);
    }

    protected void dismissAlertDialog(AlertDialog dialog) {
        dismiss(dialog);
    }
}
