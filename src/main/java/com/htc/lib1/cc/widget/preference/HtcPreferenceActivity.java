/*
 * Shows preference headers in a themed list and keeps them across recreation. onBuildHeaders
 * stores the header list in the shared headers field, and setListAdapter swaps in a HeaderAdapter
 * over that list whenever it is non-empty, otherwise passing the given adapter through.
 * onSaveInstanceState writes a non-empty list into the bundle, and onCreate reads it back and
 * reinstalls the adapter. onContentChanged swaps the framework ListView for an HtcListView before
 * the superclass binds the list.
 */
package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.lib1.cc.R;
import com.htc.lib1.cc.widget.HtcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * HtcPreferenceActivity provides a class to show a hierarchy of preferences to the user.
 */
public class HtcPreferenceActivity extends PreferenceActivity {
    private static final String headersKey = ":android:headers";
    private ArrayList<Header> headers = new ArrayList<Header>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Yields null when nothing was saved, since only a non-empty list is ever stored;
            // setListAdapter then falls back to the adapter it is given.
            headers = savedInstanceState.getParcelableArrayList(headersKey);
            if (headers != null) {
                // The adapter passed here is ignored while headers is non-empty; setListAdapter
                // rebuilds a HeaderAdapter from the restored list.
                setListAdapter(getListAdapter());
            }
        }
    }

    @Override
    public void onContentChanged() {
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        Resources res = getResources();
        // Used as both the left and right padding of the replacement list.
        int paddingStart = res.getDimensionPixelSize(R.dimen.margin_l);
        ListView old = (ListView) root.findViewById(android.R.id.list);
        if (old != null) {
            // Swap the framework list for an HtcListView in the same place
            ViewGroup.LayoutParams layoutParams = old.getLayoutParams();
            HtcListView replacement = new HtcListView(this);
            replacement.setId(android.R.id.list);
            replacement.setPadding(paddingStart, 0, paddingStart, 0);
            replacement.setLayoutParams(layoutParams);
            replacement.setCacheColorHint(0);
            replacement.setBackgroundResource(R.drawable.common_app_bkg);
            replacement.setDivider(res.getDrawable(R.drawable.common_list_divider));
            replacement.setSelector(R.drawable.list_selector_light);
            replacement.enableAnimation(1, false);
            replacement.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            ViewGroup parent = (ViewGroup) old.getParent();
            // Clearing the container's padding leaves the list's own padding as the only side
            // inset.
            parent.setPadding(0, 0, 0, 0);
            // Adding at the old child's index before removing it puts the replacement in the same
            // slot, with the same layout params.
            parent.addView(replacement, parent.indexOfChild(old));
            parent.removeView(old);
            old.setBackgroundResource(R.drawable.common_app_bkg);
        }

        // Runs after the swap, so the superclass looks up android.R.id.list and finds the
        // HtcListView.
        super.onContentChanged();
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        // Keeps a reference to the given list rather than a copy, so headers added to target later
        // are also seen through headers.
        headers = (ArrayList<Header>) target;
        if (headers != null && headers.size() > 0) {
            super.onBuildHeaders(headers);
        } else {
            super.onBuildHeaders(target);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (headers != null && headers.size() > 0) {
            // An empty or null list is not written, so the key is absent on restore.
            outState.putParcelableArrayList(headersKey, headers);
        }
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        if (headers != null && headers.size() > 0) {
            // The themed context makes the inflated header rows pick up the Preference style.
            HeaderAdapter headerAdapter =
                    new HeaderAdapter(new ContextThemeWrapper(this, R.style.Preference), headers);
            super.setListAdapter(headerAdapter);
        } else {
            super.setListAdapter(adapter);
        }
    }

    private static class HeaderAdapter extends ArrayAdapter<Header> {
        private static class ViewHolder {
            ImageView icon;
            TextView title;
            TextView summary;
        }

        private LayoutInflater inflater;

        public HeaderAdapter(Context context, List<Header> objects) {
            // Resource 0 is passed because getView inflates its own row layout and never uses the
            // ArrayAdapter default.
            super(context, 0, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each new row caches its icon, title and summary views in a tag; recycled rows reuse
            // them without another lookup.
            if (convertView == null) {
                convertView =
                        inflater.inflate(R.layout.preference_header_item, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(android.R.id.icon);
                holder.title = (TextView) convertView.findViewById(android.R.id.title);
                holder.summary = (TextView) convertView.findViewById(android.R.id.summary);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Header header = getItem(position);
            holder.icon.setImageResource(header.iconRes);
            holder.title.setText(header.getTitle(getContext().getResources()));
            CharSequence summary = header.getSummary(getContext().getResources());
            // A null or empty summary hides the summary view, so a recycled row never shows text
            // left from another header.
            if (!TextUtils.isEmpty(summary)) {
                holder.summary.setVisibility(View.VISIBLE);
                holder.summary.setText(summary);
            } else {
                holder.summary.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
