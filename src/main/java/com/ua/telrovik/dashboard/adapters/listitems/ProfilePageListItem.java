/*
 * List row for a page, reusing the friend item layout. The holder stores the image, name and
 * location views, and bindView loads the page's profile photo and fills in its title and formatted
 * location. As with the friend row, the caller supplies the view type.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.page.Page;

public class ProfilePageListItem extends ListItem {

    private Page page;
    private int viewType;

    public ProfilePageListItem(Page page, int viewType) {
        this.page = page;
        // This is returned as-is from getViewType, so the caller must pass a type the owning
        // adapter supports.
        this.viewType = viewType;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // This is the same layout as the friend row, so both holders look up identical ids.
        View view = inflater.inflate(R.layout.view_profile_friend_item, parent, false);
        initViewHolder(view);
        return view;
    }

    public void initViewHolder(View view) {
        ProfilePageHolder holder = new ProfilePageHolder();
        holder.image = (ImageView) view.findViewById(R.id.profile_item_image);
        holder.name = (TextView) view.findViewById(R.id.profile_item_name);
        holder.location = (TextView) view.findViewById(R.id.profile_item_location);
        view.setTag(holder);
    }


    @Override
    public void bindView(Context context, View view) {
        ProfilePageHolder holder = (ProfilePageHolder) view.getTag();
        ImageUrl image = page.getProfilePhoto();
        // The page photo is loaded from an ImageUrl through loadProfilePhoto, not through the
        // user-photo loader that the friend row uses.
        UserUtils.loadProfilePhoto(context, holder.image, image);
        // The page's title fills the name slot that holds a display name in the friend row.
        holder.name.setText(page.getTitle());
        holder.location.setText(UserUtils.formatLocation(page.getLocation()));
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * Returns the page passed to the constructor, so the caller can tell which page a selected row
     * shows.
     */
    public Page getPage() {
        return page;
    }
}
