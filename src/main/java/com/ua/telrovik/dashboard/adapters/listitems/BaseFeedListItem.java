/*
 * Abstract base for feed entries that wrap an activity story. createView inflates the subclass
 * layout and assembles content, action and comment areas around the subclass content. bindView
 * fills the shared story, feed and action parts and lets the subclass bind its own part in
 * between. Clicks on content, likes, comments and actions go to listener objects built around this
 * item, and story changes are announced on the injected event bus. The subclass must set item
 * before any binding or story lookup.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.ActivityEvents;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.utils.DashboardViewUtils;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public abstract class BaseFeedListItem<T extends BaseFeedItem> extends ListItem {

    @Inject Toast mToast;
    @Inject EventBus mEventBus;
    @Inject UserManager mUserManager;
    @Inject AnalyticsManager mAnalyticsManager;
    @Inject ActivityStoryManager mActivityStoryManager;

    protected T item;

    public BaseFeedListItem() {
        // Injection runs here, so the services are already set when subclass constructors continue
        // after super().
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    public EntityRef<ActivityStory> getStoryRef() {
        // Requires both item and its story to be set; otherwise this throws NullPointerException.
        return item.getStory().getRef();
    }

    public String getStoryId() {
        return item.getStory().getId();
    }

    public T getItem() {
        return item;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        // The content area is added before bindContentView runs so the subclass can work on it,
        // and the actions view and comment field are added only afterwards.
        DashboardViewUtils.addContentView(view);
        bindContentView(view);
        DashboardViewUtils.addActionsView(view);
        DashboardViewUtils.addCommentField(view);

        return view;
    }

    @Override
    public void bindView(Context context, View view) {

        // The story header is bound first, then the subclass part, then the shared feed and action
        // parts, all from the same item.
        DashboardViewUtils.bindStoryView(context, view, item);

        bindItemView(context, view);

        DashboardViewUtils.bindFeedItemView(view, item);
        // New listeners are built on each bind, each holding this item, so a recycled view acts on
        // the item it now shows.
        DashboardViewUtils.bindActionsView(context, view, item, getLikeClickListener(),
                             getActionClickListener(), getCommentClickListener(), mUserManager.getCurrentUserRef());

        view.setOnClickListener(getContentClickListener());
    }

    abstract protected int getLayoutId();

    abstract protected void bindContentView(View view);

    abstract protected void bindItemView(Context context, View view);

    protected View.OnClickListener getContentClickListener() {
        return new ContentClickListener(this);
    }

    protected View.OnClickListener getActionClickListener() {
        return new ActionClickListener(this);
    }

    protected View.OnClickListener getLikeClickListener() {
        return new LikeClickListener(this);
    }

    protected View.OnClickListener getCommentClickListener() {
        return new CommentClickListener(this);
    }

    protected void postItemEvent(BaseFeedItem item, boolean refresh) {
        // Posts about the story of the item passed in, which need not be this entry's own item;
        // refresh is carried unchanged in the event.
        mEventBus.post(new ActivityEvents.ItemChangedEvent(item.getStory(), refresh));
    }

    protected CreateCallback<ActivityStory> createCreateCallback(View v) {
        // Both callbacks are built around this item and the given view.
        return new CreateStoryCallback(this, v);
    }

    protected DeleteCallback<EntityRef<ActivityStory>> createDeleteCallback(View v) {
        return new DeleteStoryCallback(this, v);
    }

}
