/*
 * Draws the header row of one feed item: the actor's profile photo, a story title, a relative post
 * time, a privacy-level icon and an overflow button whose role depends on the item. Construction
 * injects dependencies from the application's object graph and inflates the header layout. After
 * that, bindItem may be called repeatedly to fill the views for an item. Binding decides which of
 * the privacy icon and the overflow button are shown, and moves the privacy icon to match. The
 * view also offers option dialogs and delete and share actions on the item's story.
 */
package com.ua.telrovik.dashboard.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.utils.FeedMenuUtils;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.TextLinkMovementMethod;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DateFormatter;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import javax.inject.Inject;

/**
 * The header for a single feed item.  Shows user name, time, etc...
 *
 */
public class FeedHeaderView extends LinearLayout {

    @Inject Ua mUaSdk;
    @Inject SharedPreferencesUtils mSharedPreferencesUtil;
    @Inject EventBus mEventBus;
    @Inject PageManager mPageManager;
    @Inject UserManager mUserManager;
    @Inject UserProfilePhotoManager mUserProfilePhotoManager;
    @Inject ActivityStoryManager mActivityStoryManager;
    @Inject ActivityStoryUtils mActivityStoryUtils;
    @Inject FeedMenuUtils mFeedMenuUtils;

    private ImageView profileImage;
    private ImageView privacyLevelIcon;
    private ImageView overflowButton;
    private TextView titleView;
    private TextView postTimeView;
    private View postHeaderView;
    /**
     * Kept as a constant state rather than a drawable, so each non-hidden bind can create a fresh
     * copy of the layout's original background after a hidden item has replaced it with a solid
     * color.
     */
    private Drawable.ConstantState postHeaderBackground;

    public FeedHeaderView(Context context) {
        super(context);
        // Skipped in the layout editor, which leaves every injected field and child view null, so
        // bindItem must not be called there.
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public FeedHeaderView(Context context, AttributeSet attributes) {
        super(context, attributes);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public FeedHeaderView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    private void initViews(Context context) {
        // Fills the @Inject fields from the application's graph, because the constructors cannot
        // receive them. bindItem and the actions below read these fields.
        BaseApplication.getInstance().getObjectGraph().inject(this);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing attachToRoot as true adds the header's views directly under this LinearLayout,
        // so the findViewById calls that follow search the inflated content.
        inflater.inflate(R.layout.feed_item_header, this, true);
        this.profileImage = (ImageView) findViewById(R.id.feed_item_header_profile_image);
        this.overflowButton = (ImageView) findViewById(R.id.feed_item_header_button);
        this.privacyLevelIcon = (ImageView) findViewById(R.id.feed_item_privacy_level);

        this.titleView = (TextView) findViewById(R.id.feed_item_header_title);
        this.titleView.setMovementMethod(new TextLinkMovementMethod());
        this.postTimeView = (TextView) findViewById(R.id.feed_item_header_post_time);
        this.postHeaderView = findViewById(R.id.text_post_header);
        Drawable background = this.postHeaderView.getBackground();
        // If the layout has no background this stays null, and non-hidden items then get no
        // background at all.
        this.postHeaderBackground = background != null ? background.getConstantState() : null;
    }

    /**
     * Sets all the views from the feed item.
     * @param context
     * @param feedItem
     * @param myFeed
     */
    public void bindItem(Context context, BaseFeedItem feedItem, boolean myFeed) {
        // The spannable buffer keeps the title's spans, which the movement method set in initViews
        // works on.
        this.titleView.setText(ActivityStoryUtils.buildStoryTitle(context, feedItem.getStory(), true, mSharedPreferencesUtil,
                mUserManager, mPageManager), android.widget.TextView.BufferType.SPANNABLE);

        loadProfileImage(context, feedItem);
        // Must run before updateOverflowButton, which reads the privacy icon's visibility to
        // decide where to place it.
        updatePrivacyIcon(context, feedItem, myFeed);
        updateOverflowButton(context, feedItem, myFeed);

        DateFormatter formattedTime = new DateFormatter(feedItem.getPublishedTime());
        postTimeView.setText(formattedTime.getFormattedTime(context));

        profileImage.setOnClickListener(new ProfileImageClickListener(this, feedItem, context));

        // Hidden items get the repost color. Otherwise the saved background is restored, so a view
        // bound earlier to a hidden item does not keep that color.
        if (feedItem.isHidden()) {
            this.postHeaderView.setBackgroundColor(getResources().getColor(R.color.feed_repost_background));
        } else {
            this.postHeaderView.setBackgroundDrawable(postHeaderBackground != null ? postHeaderBackground.newDrawable() : null);
        }
    }

    /**
     * Updates the privacy icon in the header.
     * @param context
     * @param feedItem
     * @param myFeed
     */
    public void updatePrivacyIcon(Context context, BaseFeedItem feedItem, boolean myFeed) {
        // On the user's own feed, or for an item with no privacy, the icon is hidden. The null
        // check also guards the getLevel call below.
        if (myFeed || feedItem.getPrivacy2() == null) {
            privacyLevelIcon.setVisibility(GONE);
        } else {
            privacyLevelIcon.setVisibility(VISIBLE);
            loadPrivacyIcon(context, feedItem.getPrivacy2().getLevel(), privacyLevelIcon);
        }
    }

    /**
     * Updates visibility of overflow button.  Shows privacy icon if it exists instead.  If neither exists, hides both.  If only one exists, that one is moved to the correct location.
     * @param context
     * @param feedItem
     * @param myFeed
     */
    public void updateOverflowButton(Context context, BaseFeedItem feedItem, boolean myFeed) {
        EntityRef<User> currentUserRef = mUserManager.getCurrentUserRef();
        // Example: on the user's own feed, an ordinary post whose actor is the current user and
        // which has privacy turns the overflow button into a privacy icon with no click handler,
        // while a fake workout there hides the button. Outside these cases, such as a plain post
        // on another feed, the button shows the overflow image and gets a click listener.
        if (myFeed || feedItem.isFakeWorkout() || feedItem.isHidden() || feedItem.isGroup() || feedItem.isUser()) {
            if (currentUserRef.getId().equals(feedItem.getStory().getActor().getId())
                    && feedItem.getPrivacy2() != null && !feedItem.isFakeWorkout()
                    && !feedItem.isHidden() && !feedItem.isGroup()) {
                /* This is one of my own posts. */
                overflowButton.setVisibility(VISIBLE);
                // Clears any listener left from an earlier bind, so the privacy image is not
                // clickable.
                overflowButton.setOnClickListener(null);
                loadPrivacyIcon(context, feedItem.getPrivacy2().getLevel(), overflowButton);
            } else {
                overflowButton.setVisibility(GONE);
            }
        } else {
            overflowButton.setVisibility(VISIBLE);
            Picasso.with(context).load(R.drawable.ic_overflow).into(overflowButton);
            overflowButton.setOnClickListener(new OverflowButtonClickListener(this, currentUserRef, feedItem, context));
        }

        // Example: an item off the user's own feed that has privacy but is a group shows the
        // privacy icon and hides the overflow button, so the icon is aligned to the parent's right
        // edge. The cast requires the icon's parent in the layout to be a RelativeLayout.
        if (overflowButton.getVisibility() == GONE && privacyLevelIcon.getVisibility() != GONE) {
            // Slide the privacy level icon to the right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) privacyLevelIcon.getLayoutParams();
            // A value of 0 removes the LEFT_OF rule set by an earlier bind. Both rules are
            // rewritten every time because the layout params persist across binds.
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            privacyLevelIcon.setLayoutParams(layoutParams);
        }else{
            // Make sure it's moved to the left of the overflow button.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) privacyLevelIcon.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.feed_item_header_button);
            privacyLevelIcon.setLayoutParams(layoutParams);
        }
    }

    /**
    * Shows the options dialog for a feed item.
    *
    * @param feedItem The item the options apply to.
    */
    public void showFeedOptions(Context context, final BaseFeedItem feedItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Entries come from the feed_header_options array, and selections go to a listener that is
        // given this view and the item.
        builder.setItems(R.array.feed_header_options, new FeedOptionsListener(this, feedItem));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showMyFeedOptions(Context context, final BaseFeedItem feedItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Same as showFeedOptions, but with the own-feed entry list and a listener that also
        // receives the context.
        builder.setItems(R.array.my_feed_header_options, new MyFeedOptionsListener(this, feedItem, context));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    void deleteItem(BaseFeedItem feedItem) {
        /* Track event. */
        BaseApplication.getInstance().trackAction("delete_post");

        ActivityStory activityStory = feedItem.getStory();

        EntityRef<ActivityStory> entityRef;

        // Workouts are deleted through the workout manager, using the workout referenced by the
        // story's object, which must then be an ActivityStoryWorkoutObject. Other stories are
        // deleted by their own reference. Both callbacks receive this view and the original story.
        if (feedItem.isWorkout()) {
            ActivityStoryWorkoutObject storyWorkoutObject = (ActivityStoryWorkoutObject) feedItem.getStory().getObject();
            mUaSdk.getWorkoutManager().deleteWorkout(storyWorkoutObject.getWorkoutRef(), new DeleteWorkoutCallback(this, activityStory));
        } else {
            entityRef = feedItem.getStory().getRef();
            mActivityStoryManager.deleteStory(entityRef, new DeleteStoryCallback(this, activityStory));
        }
    }

    /**
     * Check that the user can set the post to public, and share
     * @param feedItem
     * @param editable
     */
    void shareOrShowMenu(BaseFeedItem feedItem, boolean editable) {
        // Requires the item to have a non-null privacy. Non-public posts are not shared directly:
        // an editable one offers to become public, and otherwise the user is told that sharing is
        // unavailable.
        if(feedItem.getPrivacy2().getLevel() != Privacy.Level.PUBLIC) {
            if(editable) {
                mFeedMenuUtils.showMakePostPublicDialog(getContext(), feedItem);
            } else {
                mFeedMenuUtils.showShareUnavailableDialog(getContext());
            }
        } else {

            // Track sharing
            BaseApplication.getInstance().trackAction("share_post");
            // The cast requires the view's context to be an Activity.
            ActivityShareUtils.shareStory((Activity) getContext(), feedItem.getStory());
        }
    }

    public void setPrivacyIcon(Context context, Privacy.Level level) {
        // Redraws the overflow button, which shows the privacy level on the user's own posts.
        loadPrivacyIcon(context, level, overflowButton);
    }

    public void loadPrivacyIcon(Context context, Privacy.Level level, ImageView imageView) {
        // A null level throws a NullPointerException at the switch. Any level not listed here
        // leaves the image unchanged.
        switch (level) {
            case PRIVATE:
                Picasso.with(context).load(R.drawable.icon_onlyme).into(imageView);
                break;
            case PUBLIC:
                Picasso.with(context).load(R.drawable.icon_everyone).into(imageView);
                break;
            case FRIENDS:
                Picasso.with(context).load(R.drawable.icon_friendsonly).into(imageView);
                break;
        }
    }

    /**
     * Loads the profile photo for the provided model item
     */
    public void loadProfileImage(Context context, BaseFeedItem baseModelItem) {
        // Made visible again on every bind, because the same view can be bound to many items.
        this.profileImage.setVisibility(VISIBLE);
        String imageUrl = ActivityStoryUtils.getActorProfilePhotoUrl(baseModelItem.getStory(), mUserProfilePhotoManager);
        // A null or empty URL falls back to the placeholder drawable, cropped by CircleTransform.
        if (imageUrl != null && imageUrl.length() > 0) {
            UserUtils.loadProfileImage(context, this.profileImage, imageUrl);
        } else {
            Picasso.with(context)
                    .load(R.drawable.profile_placeholder)
                    .transform(new CircleTransform())
                    .into(profileImage);
        }

    }
}
