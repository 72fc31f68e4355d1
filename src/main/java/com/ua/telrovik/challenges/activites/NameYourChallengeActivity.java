/*
 * Asks for a challenge name with a character counter and, on next, adds the name to the extras
 * this activity was started with and opens the duration picker. A ChallengeNameWatcher is attached
 * to the name field once the activity is created.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

public class NameYourChallengeActivity extends BaseActivity {

    private Bundle extras;

    @InjectView(R.id.edit_challenge_name)
    EditText mEditChallengeName;

    @InjectView(R.id.num_chars_remaining)
    TextView mNumCharsRemaining;

    @InjectView(R.id.create_challenge_next_button)
    Button mNextButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_challenge;
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context,NameYourChallengeActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        extras = getIntent().getExtras();
        // The counter starts at zero; with a limit of 30 the label reads 0/30.
        final String charLimit = Integer.toString(getResources().getInteger(R.integer.challenge_name_character_limit));
        final String charsRemaining = "0" + "/" + charLimit;
        mNumCharsRemaining.setText(charsRemaining);
        mEditChallengeName.setBackgroundColor(getResources().getColor(R.color.black));

        mEditChallengeName.addTextChangedListener(new ChallengeNameWatcher(this));
    }

    @OnClick(R.id.create_challenge_next_button)
    public void onNextClicked() {
        // Only an empty name is rejected; a name made of spaces has a length above zero and
        // passes.
        if(mEditChallengeName.getText().toString().length() == 0) {
            showToast("Please name your challenge!");
        } else {
            // The name is added under title_key next to the keys already in the extras, and the
            // whole bundle goes to the next step.
            extras.putString("title_key", mEditChallengeName.getText().toString());
            ChallengeDurationPickerActivity.start(this, extras);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation asks for confirmation before leaving; other items go to the base
                // class.
                ConfirmDialog.createExitDialog(this).show();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
