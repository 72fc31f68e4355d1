/*
 * Renders a challenge chat feed as a list of two row kinds, chat messages and timestamp
 * separators, both kept in the shared items list in display order. getItemViewType picks the kind
 * from the runtime type of each entry, and getView inflates or recycles the matching layout and
 * then fills it. A message row shows either plain text or a workout card with filtered highlights,
 * and is mirrored left or right depending on whether the sender is the user passed to the
 * constructor. Tapping another user's message opens that user's dashboard. The field injection in
 * the constructor must run before any row is drawn, because getView reads userManager.
 */
package com.ua.telrovik.challenges.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.models.ChallengeChatMessage;
import com.ua.telrovik.challenges.models.ChallengeWorkoutMessage;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.WorkoutDataLayout;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Talkback adapter displays a list of messages
 */
public class ChallengesTalkbackAdapter extends BaseAdapter {

    /**
     * Holds ChallengeChatMessage rows and Date rows in display order. Any entry that is not a
     * ChallengeChatMessage is treated as a timestamp and cast to Date in getView, so no other type
     * may be added. Callers that change the list must notify the adapter themselves.
     */
    public List<Object> items = new ArrayList<>();
    private Context context;
    private User currentUser;
    /**
     * Built once per adapter from the localized pattern resource and reused for every timestamp
     * row.
     */
    private SimpleDateFormat dateFormat;
    public Date lastTimestamp = null;
    @Inject UserManager userManager;

    /**
     * The context is also used to inflate rows, start UserDashboardModalActivity and load images, so it must
     * outlive the adapter's use in a list.
     */
    public ChallengesTalkbackAdapter(Context context, User currentUser) {
        super();
        // Fills the @Inject userManager field from the application object graph; without this step
        // the isCurrent check in getView would fail on a null field.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.context = context;
        this.currentUser = currentUser;
        this.dateFormat = DateFormatUtils.createDateFormat(context, R.string.date_format_eee_mmm_d_h_mm);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Workout messages also count as MESSAGE, since getView handles them as a
        // ChallengeChatMessage subtype; every other entry counts as TIMESTAMP.
        return getItem(position) instanceof ChallengeChatMessage ? ItemViewType.MESSAGE.ordinal() : ItemViewType.TIMESTAMP.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Returns 2, one per enum constant, so the list keeps a separate recycle pool for each
        // kind and a convertView passed to getView always comes from the layout of the row being
        // drawn.
        return ItemViewType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == ItemViewType.MESSAGE.ordinal()) {
            if (convertView == null) {
                // A recycled convertView keeps the visibility, text, listener and layout rules of
                // the row it last showed, which is why each branch below sets them again instead
                // of relying on layout defaults.
                convertView = View.inflate(context, R.layout.challenges_chat_message, null);
            }

            // Get view items
            final ChallengeChatMessage message = (ChallengeChatMessage) getItem(position);
            // incoming compares against the constructor's user, while isCurrent below uses the
            // user manager's current reference; the first drives left or right alignment, the
            // second only whether the row can be tapped.
            boolean incoming = !message.getUserId().equals(currentUser.getId());
            TextView username = (TextView) convertView.findViewById(R.id.challenges_chat_message_username);
            TextView messageText = (TextView) convertView.findViewById(R.id.challenges_chat_message_text);
            ImageView profileImage = (ImageView) convertView.findViewById(R.id.challenges_chat_profile_image);
            LinearLayout workoutContainer = (LinearLayout) convertView.findViewById(R.id.challenges_chat_workout_container);
            LinearLayout contentContainer = (LinearLayout) convertView.findViewById(R.id.challenges_chat_content_container);
            LinearLayout messageContainer = (LinearLayout) convertView.findViewById(R.id.challenges_chat_side_container);
            final View arrow = convertView.findViewById(R.id.challenges_chat_arrow);

            // Check if message is the current user
            boolean isCurrent = userManager.getCurrentUserRef().getId().equals(message.getUserRef().getId());

            // Display username and message text
            username.setText(message.getUsername());
            messageText.setText(message.getText());

            // Set OnClickListeners
            messageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the final message captured for this bind, so each recycled row gets a
                    // fresh listener tied to the message it now shows.
                    UserDashboardModalActivity.start(context, message.getUserRef());
                }
            });

            // Disable container for current user
            messageContainer.setEnabled(!isCurrent);

            // Display profile picture
            String profilePictureUrl = message.getAvatarUrl();
            if (profilePictureUrl == null || !profilePictureUrl.isEmpty()) {
                Picasso.with(context).load(profilePictureUrl).transform(new CircleTransform()).into(profileImage);
            }

            // Set workout message
            if (message instanceof ChallengeWorkoutMessage) {
                ChallengeWorkoutMessage workoutMessage = (ChallengeWorkoutMessage) message;
                final TextView workoutTitle = (TextView) convertView.findViewById(R.id.challenges_chat_workout_title);
                ImageView workoutIcon = (ImageView) convertView.findViewById(R.id.challenges_chat_workout_icon);
                WorkoutDataLayout highlightsLayout = (WorkoutDataLayout) convertView.findViewById(R.id.challenges_chat_workout_highlights_container);

                // Display workout card
                messageText.setVisibility(View.GONE);
                // This branch and the text branch both set the two visibilities explicitly,
                // because a recycled row may last have shown the other kind.
                workoutContainer.setVisibility(View.VISIBLE);

                workoutTitle.setText(workoutMessage.getTitle());
                String iconUrl = workoutMessage.getIconUrl();
                // Skip loading when the icon url is empty
                if(iconUrl == null || !iconUrl.isEmpty()) {
                    Picasso.with(context).load(iconUrl).into(workoutIcon);
                }
                // Clears highlight views left from the message this view last showed before adding
                // this message's own.
                highlightsLayout.removeAllViews();
                for (WorkoutHighlightItem highlight : workoutMessage.getHighlights()) {
                    // Only six keys are shown: distance, avg_pace, avg_speed, energy_burned,
                    // duration and steps. Any other key is dropped, so a workout with none of them
                    // shows an empty highlights area. The key must not be null, since equals is
                    // called on it.
                    String type = highlight.getKey();
                    // Check if valid workout infographic type
                    if (type.equals("distance") || type.equals("avg_pace") || type.equals("avg_speed")
                            || type.equals("energy_burned") || type.equals("duration") || type.equals("steps")) {
                        highlightsLayout.addWorkoutDataItem(highlight);
                    }
                }
            } else {
                // Display text message
                messageText.setVisibility(View.VISIBLE);
                workoutContainer.setVisibility(View.GONE);
            }

            // Change alignment for incoming and outgoing messages
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) messageContainer.getLayoutParams();
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
            RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
            // Both values are pixel sizes read from dimension resources. sideMargin pads the
            // content on the side away from the avatar, and arrowMargin pads the arrow on the side
            // that faces the content.
            int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.challenge_chat_message_side_margin);
            int arrowMargin = context.getResources().getDimensionPixelSize(R.dimen.challenge_chat_message_arrow_margin);
            // Passing 0 as the anchor removes a rule, so each rule the other branch may have set
            // is cleared before its opposite is added. Without this, a recycled row that was
            // outgoing would keep ALIGN_PARENT_RIGHT next to ALIGN_PARENT_LEFT. For incoming rows
            // the avatar sits on the left, the content to its right, and the arrow between them.
            if (incoming) {
                // Align profile picture to the left and content to the right
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                contentParams.addRule(RelativeLayout.LEFT_OF, 0);
                contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.challenges_chat_side_container);
                contentParams.setMargins(0, 0, sideMargin, 0);
                arrowParams.addRule(RelativeLayout.RIGHT_OF, 0);
                arrowParams.addRule(RelativeLayout.LEFT_OF, R.id.challenges_chat_content_container);
                arrowParams.setMargins(0, 0, arrowMargin, 0);

                // Set arrow to face content
                arrow.setScaleX(1);
            } else {
                // Align profile picture to the right and content to the left
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                // Mirror of the incoming case: the avatar goes right, the content left of it, and
                // the arrow right of the content, with both margins moved to the left side.
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                contentParams.addRule(RelativeLayout.RIGHT_OF, 0);
                contentParams.addRule(RelativeLayout.LEFT_OF, R.id.challenges_chat_side_container);
                contentParams.setMargins(sideMargin, 0, 0, 0);
                arrowParams.addRule(RelativeLayout.LEFT_OF, 0);
                arrowParams.addRule(RelativeLayout.RIGHT_OF, R.id.challenges_chat_content_container);
                arrowParams.setMargins(arrowMargin, 0, 0, 0);

                // Flip arrow to face content
                arrow.setScaleX(-1);
            }

            // Apply layout params
            messageContainer.setLayoutParams(containerParams);
            // Setting the edited params back makes each view request a new layout pass; changing
            // the rule objects alone would not.
            contentContainer.setLayoutParams(contentParams);
            arrow.setLayoutParams(arrowParams);
        } else if (itemViewType == ItemViewType.TIMESTAMP.ordinal()) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.challenges_chat_timestamp, null);
            }

            // Get view items
            Date timestamp = (Date) getItem(position);
            TextView text = (TextView) convertView.findViewById(R.id.challenges_chat_timestamp_text);

            // Format timestamp
            String formattedTimestamp = dateFormat.format(timestamp).replace("AM", "am").replace("PM", "pm");
            // The AM/PM marker is lowercased, so a time formatted as "4:05 PM" is shown as "4:05
            // pm"; only these exact uppercase markers are replaced.
            text.setText(formattedTimestamp);
        }

        return convertView;
    }

    /**
     * The ordinals double as the view type ids that getItemViewType returns, so they must stay
     * 0-based and below getViewTypeCount; adding a constant also adds a view type.
     */
    enum ItemViewType {
        MESSAGE,
        TIMESTAMP
    }
}
