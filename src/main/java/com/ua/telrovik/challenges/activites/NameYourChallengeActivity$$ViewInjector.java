/*
 * Binds the name field, remaining-characters label and next button of the naming screen, and
 * attaches the click listener that handles next; reset nulls the three fields.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

public class NameYourChallengeActivity$$ViewInjector {
  public static void inject(Finder finder, final NameYourChallengeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_challenge_name, "field 'mEditChallengeName'");
    target.mEditChallengeName = (EditText) (view);
    view = finder.findRequiredView(source, R.id.num_chars_remaining, "field 'mNumCharsRemaining'");
    target.mNumCharsRemaining = (TextView) (view);
    // One lookup serves both the field and the click handler, which the description string reports
    // if the view is missing.
    view = finder.findRequiredView(source, R.id.create_challenge_next_button, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = (Button) (view);
    // Click handling stays attached after reset, which only clears the fields.
    view.setOnClickListener(
      new NameYourChallengeNextClickListener(target));
  }

  public static void reset(NameYourChallengeActivity target) {
    target.mEditChallengeName = null;
    target.mNumCharsRemaining = null;
    target.mNextButton = null;
  }
}
