package com.ua.telrovik.friendsfollowing.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The friends and following list: requests, friends, followed pages and suggestions each
 * get their header only while they have rows, and list positions reach the rows across sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendsFollowsAdapterTest {

    private static ListItem row() {
        return new ListItem() {
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                return new View(parent.getContext());
            }

            public void bindView(Context context, View convertView) {
            }

            public boolean isSelectable() {
                return true;
            }

            public int getViewType() {
                return 0;
            }
        };
    }

    @Test
    public void emptySectionsAreLeftOutWithTheirHeaders() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendsFollowsAdapter adapter = new FriendsFollowsAdapter(activity);
        ListItem request = row();
        ListItem firstFriend = row();
        ListItem secondFriend = row();
        ListItem suggestion = row();
        adapter.setRows(FriendsFollowsAdapter.SECTION_PENDING, Collections.singletonList(request));
        adapter.setRows(FriendsFollowsAdapter.SECTION_FRIENDS, Arrays.asList(firstFriend, secondFriend));
        adapter.setRows(FriendsFollowsAdapter.SECTION_SUGGESTIONS, Collections.singletonList(suggestion));

        assertEquals(7, adapter.getCount());
        assertNull(adapter.getItem(0));
        assertFalse(adapter.isEnabled(0));
        assertSame(request, adapter.getItem(1));
        assertSame(secondFriend, adapter.getItem(4));
        assertSame(suggestion, adapter.getItem(6));
        View header = adapter.getView(5, null, new FrameLayout(activity));
        assertEquals(activity.getString(R.string.friends_follows_suggested),
                ((TextView) header.findViewById(R.id.view_friend_header_text)).getText().toString());

        adapter.clearPendingRequests();
        assertEquals(5, adapter.getCount());
        assertSame(firstFriend, adapter.getItem(1));
    }
}
