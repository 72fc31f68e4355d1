/*
 * Screen for editing the profile display name. The current name comes from "key_display_name" in
 * the launching Intent. While the user types, a length limit of 7 characters applies once any CJK
 * unified ideograph appears; otherwise the limit is 15. On leaving through either back path, a
 * blank or unchanged name returns RESULT_CANCELED without a name. Otherwise a WriteProfileNameTask
 * is started and RESULT_OK with the new name is returned.
 */
package com.ua.dalvovex.scale.ui.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.logging.Logger;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.SettingBaseActivity;
import com.ua.dalvovex.scale.ui.settings.task.WriteProfileNameTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This activity is for change current display name.
 */
public class DisplayNameActivity extends SettingBaseActivity {

    private TextView titleView;
    private EditText nameEditText;
    private TextView descriptionView;
    /**
     * Stays null when the Intent has no name; in that case any non-blank text counts as a change
     * and is saved.
     */
    private String originalName; 

    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        logTag = "DisplayNameActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_cs_activity_display_name);
        titleView = (TextView) findViewById(R.id.title);
        nameEditText = (EditText) findViewById(R.id.name_edittext);
        nameEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {
                // Not implemented.
            }

            @Override
            public void onTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {
                // Not implemented.
            }

            @Override
            public void afterTextChanged(final Editable arg0) {
                // Recomputed after every edit so the limit follows the characters currently in the
                // field.
                updateLengthFilter();
            }

        });
        
        descriptionView = (TextView) findViewById(R.id.description);

        applyTheme();
        getUpperTitle();
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.cs_setting_item_display_name);
    }

    private void getUpperTitle() {
        final Intent intent = getIntent();
        if (intent != null && intent.hasExtra("key_display_name")) {
            originalName = intent.getStringExtra("key_display_name");
            // setText fires the watcher's afterTextChanged, so the length filter is already set
            // for the initial name.
            nameEditText.setText(originalName);
        }
    }
    
    private void applyTheme() {
        final Typeface mainTypeface = FontProvider.getContentTypeface(this);
        final Typeface upperTypeface = FontProvider.getTitleTypeface(this);
        titleView.setTypeface(upperTypeface);
        nameEditText.setTypeface(mainTypeface);
        descriptionView.setTypeface(upperTypeface);
        titleText.setTypeface(upperTypeface);
    }

    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        Logger.debug(logTag, "[onStart]");
        super.onStart();
        final boolean connect = reloadDeviceIfConnected();
        if (!connect) {
            onDeviceDisconnected();
        } else {
            // The field is focused and the keyboard is requested only when the device is still
            // connected.
            installTextViewFactory();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onStop() {
        Logger.debug(logTag, "[onStop]");
        super.onStop();
    }

    private void installTextViewFactory() {
        nameEditText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
    }

    private void updateLengthFilter() {
        final String displayName = nameEditText.getText().toString();
        if (TextUtils.isEmpty(displayName)) {
            // An empty field gets the wider limit of 15 characters.
            setMaxLength(15);
        } else {
            // Matches any character in the CJK Unified Ideographs block. For example, "Ann" keeps
            // 15, while any text containing "李" drops to 7. Text already longer than the new limit
            // is not cut, but further insertions are refused until it is shorter.
            final Pattern pattern = Pattern.compile("\\p{InCJKUnifiedIdeographs}");
            final Matcher matcher = pattern.matcher(displayName);
            if (matcher.find()) {
                // char is Chinese character or Japanese kanji.
                setMaxLength(7);
            } else {
                // others.
                setMaxLength(15);
            }
        }
    }

    private void setMaxLength(final int maxLength) {
        // Replaces every filter on the field with this single length filter.
        final InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        nameEditText.setFilters(FilterArray);
    }

    /** {@inheritDoc} */
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        saveDisplayName();
        super.onBackPressed();
    }
    
    /** {@inheritDoc} */
    @Override
    protected void onBackButtonClicked() {
        saveDisplayName();
        finish();
    }

    /**
     * Method for saving the edited display name. 
     */
    private void saveDisplayName() {
        final String name = nameEditText.getText().toString();
        // trim is used only for the emptiness check; a non-blank name is saved exactly as typed,
        // including any surrounding spaces.
        if (TextUtils.isEmpty(name.trim())) {
            Logger.debug(logTag, "[updateDisplayName] new display name is empty!!");
            // Name should not be empty, set RESULT_CANCELED to prevent update.
            setResultAndFinish(RESULT_CANCELED, null);
        } else if (!name.equals(originalName)) {
            Logger.debug(logTag, "[updateDisplayName] update profile name.");
            // If name isn't equal to original display name, save new display name.
            final WriteProfileNameTask task = new WriteProfileNameTask(scaleSettings);
            task.setName(name);
            task.execute();
            setResultAndFinish(RESULT_OK, name);
        } else {
            Logger.debug(logTag, "[updateDisplayName] name doesn't be edited. skip.");
            // Name doesn't be modified, set RESULT_CANCELED to prevent update.
            setResultAndFinish(RESULT_CANCELED, null);
        }
    }
    
    /**
     * Method for setting the result code and the result data of this activity.
     * @param resultCode result code to indicate this activity is finished with OK or NG.
     * @param name new user name.
     */
    private void setResultAndFinish(final int resultCode, final String name) {
        // Only sets the result; both callers finish the activity afterwards.
        final Intent result = new Intent();
        // A null or empty name adds no extra, which is the case on both cancel paths.
        if (!TextUtils.isEmpty(name)) {
            result.putExtra("key_display_name", name);
        }
        setResult(resultCode, result);
    }
}
