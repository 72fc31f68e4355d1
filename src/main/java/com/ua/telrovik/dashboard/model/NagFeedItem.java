/*
 * Builds a feed entry that prompts the user to take an action, such as adding friends or a profile
 * picture, and picks its title, body and button text from string resources by NagType. The
 * constructor hands the base class a content-free NagActivityStory and then calls setNagType,
 * which fills the three text fields. createListItem wraps the item in a NagFeedListItem for
 * display.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.NagFeedListItem;

public class NagFeedItem extends BaseFeedItem {

    public enum NagType {
        NAG_NONE, NAG_FRIENDS, NAG_PROFILE, NAG_FOLLOWS, NAG_NOTIFICATIONS, NAG_CHALLENGE, NAG_UASHOP
    }

    private String title;
    private String body;
    private String buttonText;
    private NagType nagType;

    /**
     * A null type fails here, because setNagType switches on it and a switch on a null enum throws
     * NullPointerException.
     */
    public NagFeedItem(NagType type) {
        super(new NagActivityStory());
        setNagType(type);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getButtonText() {
        return buttonText;
    }

    public NagType getNagType() {
        return nagType;
    }

    public void setNagType(NagType nagType) {
        this.nagType = nagType;
        // There is no default branch, so NAG_NONE, NAG_CHALLENGE and NAG_UASHOP keep the previous
        // strings. On a newly built item those are null. Calling this with NAG_UASHOP after
        // NAG_FRIENDS keeps the friends text.
        switch (nagType) {
            case NAG_FRIENDS:
                title = BaseApplication.getInstance().getResources().getString(R.string.nag_add_friends_title);
                body = BaseApplication.getInstance().getResources().getString(R.string.nag_add_friends_body);
                buttonText = BaseApplication.getInstance().getResources().getString(R.string.nag_add_friends_button_text);
                break;
            case NAG_PROFILE:
                title = BaseApplication.getInstance().getResources().getString(R.string.nag_add_profile_picture_title);
                body = BaseApplication.getInstance().getResources().getString(R.string.nag_add_profile_picture_body);
                buttonText = BaseApplication.getInstance().getResources().getString(R.string.nag_add_profile_picture_button_text);
                break;
            case NAG_FOLLOWS:
                title = BaseApplication.getInstance().getResources().getString(R.string.nag_add_follows_title);
                body = BaseApplication.getInstance().getResources().getString(R.string.nag_add_follows_body);
                buttonText = BaseApplication.getInstance().getResources().getString(R.string.nag_add_follows_button_text);
                break;
            case NAG_NOTIFICATIONS:
                title = BaseApplication.getInstance().getResources().getString(R.string.nag_notifications_title);
                body = BaseApplication.getInstance().getResources().getString(R.string.nag_notifications_body);
                buttonText = BaseApplication.getInstance().getResources().getString(R.string.nag_notifications_button_text);
                break;
        }
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new NagFeedListItem(this);
    }
}
