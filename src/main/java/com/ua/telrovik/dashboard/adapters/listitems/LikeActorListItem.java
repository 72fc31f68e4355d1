/*
 * List row for one user who liked a post, showing a profile picture and a name. createView
 * inflates the like cell and stores a holder with the text and image views as the view's tag.
 * bindView chooses an image URL, loads it and sets the name. It extends ListItem directly instead
 * of the feed base class, always reports view type 0 and is selectable.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.LikeActor;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

public class LikeActorListItem extends ListItem {

    protected LikeActor actor;
    protected UserProfilePhotoManager profilePhotoManager;

    public LikeActorListItem(LikeActor actor, UserProfilePhotoManager profilePhotoManager) {
        this.actor = actor;
        this.profilePhotoManager = profilePhotoManager;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_like_cell, parent, false);
        // The holder is set up once per created view. bindView only reads it back from the plain
        // tag.
        initViewHolder(view);
        return view;
    }

    public void initViewHolder(View view) {
        LikeActorHolder likeActorHolder = new LikeActorHolder();
        likeActorHolder.topText = (TextView) view.findViewById(R.id.view_like_cell_text_top);
        likeActorHolder.profileImage = (ImageView) view.findViewById(R.id.view_like_cell_profile_image);
        view.setTag(likeActorHolder);
    }

    @Override
    public void bindView(Context context, View view) {
        LikeActorHolder holder = (LikeActorHolder) view.getTag();
        // A custom image URL derived from the actor's own image URL is tried first.
        String customImage = UserUtils.getCustomImageUrl(context, actor.getImageUrl());
        // Fall back to the actor's current profile photo when there is no custom image
        if (customImage.length() == 0) {
            try {
                // The actor's id is turned into a user reference, and the profile photo manager is
                // asked for that user's current photo.
                customImage = profilePhotoManager.fetchCurrentProfilePhoto(EntityRefUtils.createUserRef(actor.getUserId())).getLargeImageURL();
            } catch (UaException e) {
                // When the lookup throws, only an error is logged and customImage stays empty, so
                // loadImage still runs with that empty URL.
                UaLog.error("Error constructing custom image url in FeedComment");
            }
        }
        UserUtils.loadImage(context, holder.profileImage, customImage);
        holder.topText.setText(actor.getName());
    }


    @Override
    public int getViewType() {
        // Every like row reports the same type, so any recycled like cell can show any actor.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * Gives callers the liked actor, for example to act on a tapped row.
     */
    public LikeActor getActor() {
        return actor;
    }
}
