package com.ua.telrovik.social.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ua.telrovik.social.models.PlaceItem;
import com.ua.zenvenix.place.PlaceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The place picker's list (tag a place): the search text narrows the places by name, the
 * row that clears the tag always stays, and the place tagged before is marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlacesAdapterTest {
    private Activity activity;

    private static PlaceItem place(String id, String name) {
        return new PlaceItem(new Gson().fromJson("{\"name\": \"" + name + "\", \"address\": \"Main St\", "
                + "\"_links\": {\"self\": [{\"id\": \"" + id + "\", \"href\": \"/v7.1/place/" + id + "/\"}]}}", PlaceImpl.class));
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void searchNarrowsPlacesByNameAndKeepsTheNoPlaceRow() {
        PlacesAdapter adapter = new PlacesAdapter(activity, place("2", "City Gym"));
        adapter.add(new PlaceItem());
        adapter.add(place("1", "Central Park"));
        adapter.add(place("2", "City Gym"));
        adapter.add(place("3", "Riverside Park"));

        adapter.getFilter().filter("PARK");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, adapter.getCount());
        assertNull(((PlaceItem) adapter.getItem(0)).getPlace());
        assertEquals("Central Park", ((PlaceItem) adapter.getItem(1)).getPlace().getName());
        assertEquals("Riverside Park", ((PlaceItem) adapter.getItem(2)).getPlace().getName());
        assertEquals("the empty state counts places, not rows, whatever is searched", 3, adapter.getPlaceCount());

        adapter.getFilter().filter("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, adapter.getCount());
    }

    @Test
    public void thePlaceTaggedBeforeIsMarked() {
        PlacesAdapter adapter = new PlacesAdapter(activity, place("2", "City Gym"));
        adapter.add(place("1", "Central Park"));
        adapter.add(place("2", "City Gym"));
        FrameLayout parent = new FrameLayout(activity);

        assertFalse(adapter.getView(0, null, parent).isActivated());
        assertTrue(adapter.getView(1, null, parent).isActivated());
    }
}
