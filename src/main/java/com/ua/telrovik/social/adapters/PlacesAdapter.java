package com.ua.telrovik.social.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.social.models.PlaceItem;
import com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter;
import com.ua.zenvenix.place.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The place picker's list: one section of the fetched places, in fetch order, narrowed by the
 * search text (a case-insensitive part of the name). The row without a place (which clears the
 * tagged place) always stays; the previously tagged place's row is shown activated.
 */
public class PlacesAdapter extends SectionAdapter implements Filterable {

    private final Activity activity;
    private final PlaceItem previousPlace;
    private final List<PlaceItem> places = new ArrayList<PlaceItem>();
    private List<PlaceItem> shown = places;
    private CharSequence query;

    public PlacesAdapter(Activity activity, PlaceItem previousPlace) {
        this.activity = activity;
        this.previousPlace = previousPlace;
    }

    public void add(PlaceItem item) {
        places.add(item);
        refilter();
    }

    public void clear() {
        places.clear();
        refilter();
    }

    /**
     * The rows that hold a place, whatever the search text.
     */
    public int getPlaceCount() {
        int count = 0;
        for (PlaceItem item : places) {
            if (item.getPlace() != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        return shown.size();
    }

    @Override
    public Object getRowItem(int section, int row) {
        return shown.get(row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_activated_2, parent, false);
        Place place = shown.get(row).getPlace();
        ((TextView) view.findViewById(android.R.id.text1)).setText(place == null ? activity.getString(R.string.places_no_place) : place.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(place == null ? "" : place.getAddress());
        view.setActivated(place != null && isPreviousPlace(place));
        return view;
    }

    private boolean isPreviousPlace(Place place) {
        Place previous = previousPlace == null ? null : previousPlace.getPlace();
        return previous != null && previous.getRef() != null && place.getRef() != null
                && previous.getRef().getId() != null && previous.getRef().getId().equals(place.getRef().getId());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint;
                refilter();
            }
        };
    }

    private void refilter() {
        if (query == null || query.length() == 0) {
            shown = places;
        } else {
            String part = query.toString().toLowerCase();
            shown = new ArrayList<PlaceItem>();
            for (PlaceItem item : places) {
                Place place = item.getPlace();
                if (place == null || (place.getName() != null && place.getName().toLowerCase().contains(part))) {
                    shown.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}
