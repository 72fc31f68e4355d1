package com.ua.telrovik.social.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;

import java.io.File;

/**
 * The photo filter screen's row of filters, one item for each name of R.array.photo_effect_list
 * (its position is the filter's id), each with a thumbnail of the photo above the name.
 */
public class FilterAdapter extends BaseAdapter {

    private final Context context;
    private final String[] names;
    private Uri photoUri;

    public FilterAdapter(Context context) {
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.photo_effect_list);
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.photo_filter_selector_height) / 2;
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            row.addView(new TextView(context));
        }
        ImageView thumbnail = (ImageView) row.getChildAt(0);
        ((TextView) row.getChildAt(1)).setText(names[position]);
        if (photoUri != null) {
            Picasso.with(context).load(new File(photoUri.getPath())).fit().centerCrop().into(thumbnail);
        }
        return row;
    }
}
