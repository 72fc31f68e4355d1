package com.ua.telrovik.social.adapters;

import android.widget.Filter;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.autocomplete.Autocomplete;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the friends whose names match the typed mention (on the filter's worker thread, through
 * the web service's autocomplete) and shows them in the adapter. A failed fetch shows none.
 */
class MentionsFilter extends Filter {

    private final MentionsAdapter adapter;

    MentionsFilter(MentionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<User> users = new ArrayList<User>();
        if (constraint != null && constraint.length() > 0) {
            try {
                users = adapter.userManager.fetchAutocompletes(constraint.toString(), Autocomplete.Filter.FRIEND).getAll();
            } catch (UaException e) {
                UaLog.error("Error fetching friends", e);
            }
        }
        FilterResults results = new FilterResults();
        results.values = users;
        results.count = users.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setUsers((List<User>) results.values);
    }
}
