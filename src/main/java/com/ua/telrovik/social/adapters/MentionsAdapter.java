/*
 * Supplies user rows to a list view for mention suggestions. setUsers or clear replaces the
 * backing list and notifies observers, getView inflates or reuses a row and fills in a name and a
 * circle-cropped profile photo, and getFilter returns a filter bound to this adapter. The
 * constructor requests dependency injection, and the generated members injector sets userManager
 * from its binding.
 */
package com.ua.telrovik.social.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.Entity;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MentionsAdapter extends BaseAdapter implements Filterable {

    /**
     * Backing list read by getCount, getEntity and getView; clear and setUsers change this list in
     * place rather than swapping in a new list object.
     */
    List<Entity> items = new ArrayList<Entity>(5);
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Left package-visible so the generated injector in this package can assign it; it stays null
     * until BaseApplication.inject runs in the constructor.
     */
    @Inject
    UserManager userManager;

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    public MentionsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        BaseApplication.inject(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1, as List.get
     * does.
     */
    public Entity getEntity(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list: after setUsers with three users, getCount is 3 whatever was there
     * before, and notifyDataSetChanged makes the list view ask for its rows again.
     */
    public void setUsers(List<? extends Entity> users) {
        items.clear();
        items.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setUsers calls.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new MentionsFilter(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; the holder stored as the tag
        // keeps the two child views, so a reused row skips findViewById.
        if (convertView == null) {
            // Creating new view holder
            convertView = inflater.inflate(R.layout.listitem_mention, parent, false);
            MentionViewHolder vh = new MentionViewHolder();
            vh.nameView = (TextView) convertView.findViewById(R.id.mentionName);
            vh.imageView = (ImageView) convertView.findViewById(R.id.mentionImage);
            convertView.setTag(vh);
        }

        // Binding ViewHolder

        MentionViewHolder vh = (MentionViewHolder) convertView.getTag();
        Entity item = getEntity(position);
        User user;
        if (item instanceof User){
            user = (User) item;
            vh.nameView.setText(user.getDisplayName());
            // The small profile photo loads asynchronously, with the placeholder shown meanwhile,
            // and is cropped to a circle before it is set on the possibly recycled ImageView.
            Picasso.with(context).load(user.getUserProfilePhoto().getSmall())
                    .placeholder(R.drawable.profile_placeholder)
                    .transform(new CircleTransform())
                    .into(vh.imageView);

        } else {
            // Only users can be shown as mentions
            return null;
        }

        return convertView;
    }
}
