/*
 * Shows a user's name and three profile texts (introduction, goal statement, hobbies) in a
 * fragment that switches between read-only and editable modes and sends edits to a save service. A
 * factory stores either a user or a page reference in the arguments, and once the view exists the
 * matching loader is started with listeners built around this fragment. Sections start hidden.
 * hideEmptyFields, showAllFields and populateFields decide what is visible and filled, and
 * setEditable switches between them. hasDataChanged2 compares the edited text against mUser, and
 * saveProfile writes the edits into mUser and passes it to SaveUserProfileService in an Intent.
 */
package com.ua.telrovik.dashboard.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment {

    /**
     * Argument keys. A fragment built by either factory carries at most one of them, and
     * onViewCreatedSafe checks both.
     */
    private static final String KEY_REF_USER = "user_key_ref";
    private static final String KEY_REF_PAGE = "page_key_ref";

    @InjectView(R.id.about_name)
    TextView mName;
    @InjectView(R.id.about_title_about)
    TextView mAboutTitle;
    @InjectView(R.id.about_description_about)
    EditText mAboutDescription;
    @InjectView(R.id.about_title_goal_statement)
    TextView mGoalTitle;
    @InjectView(R.id.about_description_goal_statement)
    EditText mGoalDescription;
    @InjectView(R.id.about_title_interests)
    TextView mInterestsTitle;
    @InjectView(R.id.about_description_interests)
    EditText mInterestsDescription;

    @Inject GetUserLoaderCallbacks mUserCallbacks;
    @Inject GetDashboardDataLoaderCallbacks mPageLoaderCallbacks;
    @Inject UserManager mUserManager;


    /**
     * Package-private, so it can be assigned from outside this class. setEditable, hasDataChanged2
     * and saveProfile read it as the profile being shown or edited.
     */
    User mUser;

    /**
     * A null reference leaves the arguments bundle empty, so no user loader is started and every
     * section stays hidden.
     */
    public static AboutFragment newInstanceForUser(EntityRef<User> userRef) {
        Bundle args = new Bundle();
        if (userRef != null) {
            args.putParcelable(KEY_REF_USER, userRef);
        }

        AboutFragment aboutFragment = new AboutFragment();
        aboutFragment.setArguments(args);
        return aboutFragment;
    }

    public static AboutFragment newInstanceForPage(EntityRef<Page> pageRef) {
        Bundle args = new Bundle();
        if (pageRef != null) {
            args.putParcelable(KEY_REF_PAGE, pageRef);
        }

        AboutFragment aboutFragment = new AboutFragment();
        aboutFragment.setArguments(args);
        return aboutFragment;
    }

    @Override
    public void onViewCreatedSafe(final View v, Bundle savedInstanceState) {
        super.onViewCreatedSafe(v, savedInstanceState);

        // Listeners are attached before either loader is started, so the callbacks already have a
        // receiver when a load is requested. The two key checks are independent, so arguments
        // holding both keys would start both loaders.
        mUserCallbacks.setListener(createUserLoaderListener());
        mPageLoaderCallbacks.setListener(createPageLoaderListener());
        if (getArguments() != null) {
            EntityRef ref = getArguments().getParcelable(KEY_REF_USER);
            if (ref != null) {
                mUserCallbacks.startUserLoader(getLoaderManager(), ref);
            }

            ref = getArguments().getParcelable(KEY_REF_PAGE);
            if (ref != null) {
                mPageLoaderCallbacks.loadForPage(getLoaderManager(), ref);
            }
        }

        // Each call to createTextWatcher builds a separate DescriptionTextWatcher around this
        // fragment, so each field gets its own watcher.
        mAboutDescription.addTextChangedListener(createTextWatcher());
        mGoalDescription.addTextChangedListener(createTextWatcher());
        mInterestsDescription.addTextChangedListener(createTextWatcher());

        // Passing null hides all three title and description pairs, which stay hidden until a
        // later call changes their visibility.
        hideEmptyFields((User) null);
    }

    private TextWatcher createTextWatcher() {
        return new DescriptionTextWatcher(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    /**
     * Editable mode shows every section even when it is empty, tints the three text boxes light
     * gray and refills them from mUser. Read-only mode reapplies the empty-field rules for mUser,
     * which hides everything when mUser is null, and restores a white background. Enabling is done
     * last in both branches, so input is accepted only in editable mode.
     */
    public void setEditable(boolean isEditable) {
        if(isEditable) {
            showAllFields();
            mAboutDescription.setBackgroundColor(getResources().getColor(R.color.super_light_gray));
            mGoalDescription.setBackgroundColor(getResources().getColor(R.color.super_light_gray));
            mInterestsDescription.setBackgroundColor(getResources().getColor(R.color.super_light_gray));
            populateFields(mUser);
        } else {
            hideEmptyFields(mUser);
            mAboutDescription.setBackgroundColor(getResources().getColor(R.color.white));
            mGoalDescription.setBackgroundColor(getResources().getColor(R.color.white));
            mInterestsDescription.setBackgroundColor(getResources().getColor(R.color.white));
        }
        mAboutDescription.setEnabled(isEditable);
        mGoalDescription.setEnabled(isEditable);
        mInterestsDescription.setEnabled(isEditable);
    }

    final void showAllFields() {
        mAboutTitle.setVisibility(View.VISIBLE);
        mAboutDescription.setVisibility(View.VISIBLE);
        mGoalTitle.setVisibility(View.VISIBLE);
        mGoalDescription.setVisibility(View.VISIBLE);
        mInterestsTitle.setVisibility(View.VISIBLE);
        mInterestsDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Blank means null or only whitespace after trim, so "  " counts as empty. For the signed-in
     * user (the id matches the current user ref from UserManager), empty sections get a hint
     * inviting input. For any other user, empty sections are hidden along with their title.
     * Visibility is only ever set to GONE here, so a section hidden by an earlier call stays
     * hidden until showAllFields runs.
     */
    private void hideEmptyFields(final User user) {
        if (user == null) {
            mAboutTitle.setVisibility(View.GONE);
            mAboutDescription.setVisibility(View.GONE);
            mGoalTitle.setVisibility(View.GONE);
            mGoalDescription.setVisibility(View.GONE);
            mInterestsTitle.setVisibility(View.GONE);
            mInterestsDescription.setVisibility(View.GONE);
        } else {
            if (mUserManager.getCurrentUserRef().getId().equals(user.getId())) {
                if(user.getIntroduction() == null || user.getIntroduction().trim().length() == 0) {
                    mAboutDescription.setHint(mAppContext.getString(R.string.about_introduction_hint));
                }
                if (user.getGoalStatement() == null || user.getGoalStatement().trim().length() == 0) {
                    mGoalDescription.setHint(mAppContext.getString(R.string.about_goal_hint));
                }
                if (user.getHobbies() == null || user.getHobbies().trim().length() == 0) {
                    mInterestsDescription.setHint(mAppContext.getString(R.string.about_hobbies_hint));
                }
            } else {
                if(user.getIntroduction() == null || user.getIntroduction().trim().length() == 0) {
                    mAboutTitle.setVisibility(View.GONE);
                    mAboutDescription.setVisibility(View.GONE);
                }
                if (user.getGoalStatement() == null || user.getGoalStatement().trim().length() == 0) {
                    mGoalTitle.setVisibility(View.GONE);
                    mGoalDescription.setVisibility(View.GONE);
                }
                if (user.getHobbies() == null || user.getHobbies().trim().length() == 0) {
                    mInterestsTitle.setVisibility(View.GONE);
                    mInterestsDescription.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null user is ignored. A null text leaves the matching field's current contents in place
     * instead of clearing them.
     */
    final void populateFields(final User user) {
        if(user != null) {
            mName.setText(user.getDisplayName());
            if(user.getIntroduction() != null) {
                mAboutDescription.setText(user.getIntroduction());
            }
            if (user.getGoalStatement() != null) {
                mGoalDescription.setText(user.getGoalStatement());
            }
            if (user.getHobbies() != null) {
                mInterestsDescription.setText(user.getHobbies());
            }
        }
    }

    private UserLoaderCallback createUserLoaderListener() {
        return new UserDataListener(this);
    }

    protected DashboardDataListener createPageLoaderListener() {
        return new PageDataListener(this);
    }

    /**
     * Line breaks in the stored text are replaced by spaces before comparing, so a stored intro of
     * "a\nb" against a field showing "a b" counts as unchanged. Checking stops at the first field
     * that differs. A NullPointerException, such as from a null mUser or null stored text, is
     * logged and reported as a change. Any other exception is logged and reported as no change.
     */
    public synchronized boolean hasDataChanged2() {
        try {
            if(!mAboutDescription.getText().toString().equals(mUser.getIntroduction().replaceAll("\n", " "))) {
                return true;
            } else if(!mGoalDescription.getText().toString().equals(mUser.getGoalStatement().replaceAll("\n", " "))) {
                return true;
            } else if(!mInterestsDescription.getText().toString().equals(mUser.getHobbies().replaceAll("\n", " "))) {
                return true;
            } else {
                return false;
            }
        } catch (NullPointerException npe) {
            UaLog.error("hasDataChanged(): something is null, probably in the user object", npe);
            return true;
        } catch (Exception e) {
            UaLog.error("hasDataChanged(): unknown error", e);
            return false;
        }
    }

    /**
     * The service is started only when applyEditsTo returns a user. That user goes in the
     * "SaveableUser" extra, with "ShowToast" set to true.
     */
    public void saveProfile() {
        final User user = applyEditsTo(mUser);
        if (user != null) {
            final Intent serviceIntent = new Intent(getActivity(), SaveUserProfileService.class);
            serviceIntent.putExtra("SaveableUser", user);
            serviceIntent.putExtra("ShowToast", true);
            getActivity().startService(serviceIntent);
        }
    }

    /**
     * Copies each description's text into the given user only where it differs from the stored
     * value, changing that object in place and returning it. The builder holds input error text.
     * When that text is non-empty, an error dialog is shown and null is returned, so nothing is
     * saved.
     */
    User applyEditsTo(User user) {
        StringBuilder sb = new StringBuilder();

        String textInput = mAboutDescription.getText().toString();
        if (textInput != null && !textInput.equals(user.getIntroduction())) {
            user.setIntroduction(textInput);
        }

        textInput = mGoalDescription.getText().toString();
        if (textInput != null && !textInput.equals(user.getGoalStatement())) {
            user.setGoalStatement(textInput);
        }

        textInput = mInterestsDescription.getText().toString();
        if (textInput != null && !textInput.equals(user.getHobbies())) {
            user.setHobbies(textInput);
        }

        if (!sb.toString().isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(sb.toString())
                    .setTitle(R.string.edit_profile_input_error_dialog_title)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            user = null;
        }

        return user;
    }
}
