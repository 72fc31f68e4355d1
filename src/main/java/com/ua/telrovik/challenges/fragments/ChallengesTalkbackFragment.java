/*
 * Shows a group's talkback messages and lets the user post to them. onCreateViewSafe reads the
 * group from the arguments, fetches the current user, installs the list adapter and text watcher,
 * and starts the talkback loader. Between start and stop an event subscriber is registered on the
 * event bus; each event it delivers reaches handleTalkbackEvent, which appends the event to the
 * adapter's items. A date entry is added first when more than five minutes have passed. Posting
 * hands the text to PostStatusToUaService in an Intent and clears the field. The loader is
 * destroyed only in onDestroySafe.
 */
package com.ua.telrovik.challenges.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ChallengesTalkbackAdapter;
import com.ua.telrovik.challenges.loaders.ChallengeTalkbackListener;
import com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.challenges.models.TalkbackMessageEvent;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.social.services.PostStatusToUaService;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.target.ActivityStoryGroupTarget;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class ChallengesTalkbackFragment extends BaseFragment {

    @Inject SharedPreferencesUtils mSharedPreferences;

    @Inject UserManager mUserManager;

    @InjectView(R.id.challenges_chat_post_button)
    Button mPostButton;

    @InjectView(R.id.challenges_chat_post_text)
    EditText mMessageText;

    @InjectView(R.id.challenges_chat_listview)
    ListView mListView;

    @Inject
    GetChallengeTalkbackLoaderCallbacks mGetChallengeTalkbackLoaderCallbacks;

    @Inject PageManager mPageManager;

    RecordGroup recordGroup;

    ChallengesTalkbackAdapter messageAdapter;

    User user;

    /**
     * One subscriber is created per fragment and is registered and unregistered on every start and
     * stop.
     */
    private TalkbackEventSubscriber eventSubscriber = new TalkbackEventSubscriber(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenges_chat;
    }

    public static ChallengesTalkbackFragment newInstance(RecordGroup group) {
        ChallengesTalkbackFragment fragment = new ChallengesTalkbackFragment();
        Bundle args = new Bundle();
        args.putParcelable("group_key", group);
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
        recordGroup = getArguments().getParcelable("group_key");

        try {
            // If UaException is thrown, user stays null and the adapter is built with a null user.
            user = mUserManager.getCurrentUser();
        } catch (UaException e) {
            // Keep going without the current user.
        }

        messageAdapter = new ChallengesTalkbackAdapter(getContext(), user);
        mListView.setAdapter(messageAdapter);
        mMessageText.addTextChangedListener(new MessageTextWatcher(ChallengesTalkbackFragment.this));

        // The listener is set before startLoading so the first results are delivered to this
        // fragment.
        mGetChallengeTalkbackLoaderCallbacks.setListener(createLoaderCallbacks());
        mGetChallengeTalkbackLoaderCallbacks.startLoading(getLoaderManager(), recordGroup.getGroupRef(), null);

        return v;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        mEventBus.register(eventSubscriber);
    }

    @Override
    public void onStopSafe() {
        // Unregistering before the superclass stop means no bus events reach the fragment once it
        // begins stopping.
        mEventBus.unregister(eventSubscriber);
        super.onStopSafe();
    }

    @Override
    public void onDestroySafe() {
        // Unlike the bus subscription, the loader survives stop and start and is torn down only
        // when the fragment is destroyed.
        mGetChallengeTalkbackLoaderCallbacks.destroyLoader(getLoaderManager());
        super.onDestroySafe();
    }

    protected ChallengeTalkbackListener createLoaderCallbacks() {
        return new TalkbackLoaderCallbacksImpl(ChallengesTalkbackFragment.this);
    }

    private Intent createPostIntent(String status) {
        Intent intent = new Intent(getActivity(), PostStatusToUaService.class);
        // Every post is sent with public privacy and targets the group identified by the group
        // ref's id.
        intent.putExtra("privacyLevelKey", PrivacyHelper.getPrivacy(Privacy.Level.PUBLIC));
        intent.putExtra("statusTextKey", status);
        intent.putExtra("group_key", new ActivityStoryGroupTarget(recordGroup.getGroupRef().getId()));
        return intent;
    }

    @OnClick(R.id.challenges_chat_post_button)
    public void onPostMessage() {
        String status = mMessageText.getText().toString();
        // An empty field sends nothing. Text of only spaces is not empty and is sent.
        if (!status.isEmpty()) {
            getActivity().startService(createPostIntent(status));
            // The field is cleared as soon as the service is started, without waiting for the post
            // to finish.
            mMessageText.setText("");
        }
    }

    @OnClick(R.id.challenges_chat_footer)
    public void onPostMessageClicked() {
        // The runnable is queued on the text field's message queue, so it runs after the current
        // click has been handled.
        mMessageText.post(new ScrollToBottomRunnable(ChallengesTalkbackFragment.this));
    }

    void handleTalkbackEvent(TalkbackMessageEvent event) {
        updateLastMessageTime(event);
        messageAdapter.items.add(event);
    }

    private void updateLastMessageTime(TalkbackMessageEvent event) {
        // Add a date entry when more than five minutes passed since the last one.
        if (messageAdapter.lastTimestamp == null ||
                (messageAdapter.lastTimestamp.getTime() + 300000L) < event.getDate().getTime()) {
            messageAdapter.lastTimestamp = event.getDate();
            messageAdapter.items.add(event.getDate());
        }
    }
}
