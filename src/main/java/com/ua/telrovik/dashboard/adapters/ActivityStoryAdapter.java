package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.listitems.LikeActorListItem;
import com.ua.telrovik.dashboard.model.LikeActor;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryReplySummary;
import com.ua.zenvenix.activitystory.ActivityStoryRepostSummary;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The people who liked or reposted a story, one row each, page after page. Reaching the last row
 * of a page that has a next one asks the pagination listener for it.
 */
public class ActivityStoryAdapter extends BaseAdapter {

    private final Context context;
    private final PaginationListener<ActivityStory> paginationListener;
    private final List<LikeActorListItem> rows = new ArrayList<LikeActorListItem>();
    private EntityList<ActivityStory> lastPage;

    public ActivityStoryAdapter(Context context, PaginationListener<ActivityStory> paginationListener) {
        this.context = context;
        this.paginationListener = paginationListener;
    }

    /**
     * Starts the list from a story's like summary: its latest likes, one row per author.
     */
    public void populate(ActivityStoryReplySummary summary, UserProfilePhotoManager profilePhotoManager) {
        rows.clear();
        addPage(summary.getItems(), null, profilePhotoManager);
    }

    /**
     * Starts the list from a story's repost summary: its latest reposts, one row per author.
     */
    public void setSummary(ActivityStoryRepostSummary summary, UserProfilePhotoManager profilePhotoManager) {
        rows.clear();
        addPage(summary.getItems(), null, profilePhotoManager);
    }

    /**
     * Appends a page of like (or repost) stories, one row per author.
     */
    public void addPage(EntityList<ActivityStory> page, UserProfilePhotoManager profilePhotoManager) {
        addPage(page.getAll(), page, profilePhotoManager);
    }

    private void addPage(List<ActivityStory> stories, EntityList<ActivityStory> page, UserProfilePhotoManager profilePhotoManager) {
        for (ActivityStory story : stories) {
            rows.add(new LikeActorListItem(new LikeActor(story), profilePhotoManager));
        }
        lastPage = page;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public LikeActorListItem getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeActorListItem row = rows.get(position);
        View view = convertView != null ? convertView : row.createView(LayoutInflater.from(context), parent);
        row.bindView(context, view);
        if (position == rows.size() - 1 && lastPage != null && lastPage.hasNext()) {
            EntityList<ActivityStory> page = lastPage;
            lastPage = null;
            paginationListener.onGetMoreValues(page.getNextPage());
        }
        return view;
    }
}
