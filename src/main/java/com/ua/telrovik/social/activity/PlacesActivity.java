/*
 * Lets the user pick a nearby place and hands it back to the calling activity as a result. onStart
 * checks GPS, then runs the location permission callback, whose granted path calls
 * requestLocation. That method falls back from the best provider's last fix, to the most accurate
 * last fix of any enabled provider, to a single live update with a timeout. A received location
 * starts a paged place fetch through the Ua place manager; each page fills the adapter, and
 * further pages load on scroll through nextPageRef. Search text filters the adapter, and tapping a
 * row sets RESULT_OK and finishes; onStop removes any pending location listener and timeout.
 */
package com.ua.telrovik.social.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.activities.SearchBarActivity;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.social.adapters.PlacesAdapter;
import com.ua.telrovik.social.models.PlaceItem;
import com.ua.telrovik.util.LocationUtils;
import com.ua.telrovik.util.permissions.AbstractActivityPermissionsCallback;
import com.ua.telrovik.util.permissions.PermissionUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.place.PlaceListRef;

import java.util.List;

import javax.inject.Inject;

public class PlacesActivity extends SearchBarActivity {

    /**
     * Result extra key under which the tapped Place is returned.
     */
    public static final String newPlacesSelectedExtra = "new_places_selected";

    /**
     * Input extra key for the place the caller had selected before; it is read in onCreate and
     * stays on the intent that is returned.
     */
    public static final String previousPlaceSelectedExtra = "previous_place_selected";

    /**
     * 30000 ms, so the screen waits 30 seconds for a live location update before giving up.
     */
    private static final int locationTimeoutMillis = 30000;

    @InjectView(R.id.places_listview)
    SectionListView mPlacesListView;

    @InjectView(R.id.location_no_places_found)
    TextView mEmptyView;

    @InjectView(R.id.location_turn_on_container)
    LinearLayout mLocationContainer;

    private PlacesAdapter adapter;

    private LocationPermissionsCallback permissionsCallback;

    @Inject
    Ua ua;

    LocationManager locationManager;

    /**
     * Set true by onLocationReceived, even for a null location; requestLocation and the timeout
     * read it to decide whether to fall back or finish.
     */
    private boolean locationFound = false;

    private LocationListener pendingLocationListener;

    private final Handler timeoutHandler = new Handler();

    private Runnable timeoutRunnable;

    /**
     * When non-null, the adapter gets one blank PlaceItem ahead of the first page of results.
     */
    PlaceItem previousPlace;

    Filter placesFilter;

    /**
     * Reference to the next page of results; onLoadMore consumes it and each fetched page replaces
     * it.
     */
    EntityListRef<Place> nextPageRef;

    /**
     * previousPlace may be null, in which case no previous-place extra is sent.
     */
    public static void launchForResult(FragmentActivity activity, int requestCode, Place previousPlace) {
        Intent intent = new Intent(activity, PlacesActivity.class);
        if (previousPlace != null) {
            intent.putExtra(previousPlaceSelectedExtra, previousPlace);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_places;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarElevation(R.dimen.elevation_mid_low);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Intent intent = getIntent();
        if (intent.hasExtra(previousPlaceSelectedExtra)) {
            previousPlace = new PlaceItem((Place) intent.getParcelableExtra(previousPlaceSelectedExtra));
        }

        adapter = new PlacesAdapter(this, previousPlace);
        placesFilter = adapter.getFilter();

        // The result intent is the launching intent, so any previous-place extra travels back too.
        // A row whose PlaceItem has no place returns RESULT_OK without the new-place extra.
        mPlacesListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                Place place = ((PlaceItem) adapter.getItem(position)).getPlace();
                if (place != null) {
                    intent.putExtra(newPlacesSelectedExtra, place);
                }
                view.setSelected(true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mPlacesListView.showLoadingFooter();
        mPlacesListView.setAdapter(adapter);
        mPlacesListView.hideLoadingFooter();
        mPlacesListView.setSectionListViewScrollListener(createScrollListener());
    }

    private SectionListView.ScrollListener createScrollListener() {
        return new SectionListView.ScrollListener() {
            @Override
            public void onLoadMore() {
                // Nulling the reference right after starting the fetch stops repeated scroll
                // callbacks from requesting the same page again. The next reference arrives with
                // the fetched page.
                if (nextPageRef != null) {
                    fetchPlaces(nextPageRef);
                    nextPageRef = null;
                }
            }
        };
    }

    @Override
    protected void onHomePressed() {
        onBackPressed();
    }

    @Override
    protected SearchView.OnQueryTextListener createQueryListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchView.showCloseButton();
                // The adapter's filter runs on each change of the query text.
                placesFilter.filter(newText);
                return true;
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // All three views start hidden; updateViewState reveals the list or the empty view once a
        // fetch or location result arrives.
        mLocationContainer.setVisibility(View.GONE);
        mPlacesListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Check if GPS is enabled
        if(!LocationUtils.isGPSEnabled(PlacesActivity.this)){
            mLocationContainer.setVisibility(View.VISIBLE);
        } else {
            // Created once and kept, so onRequestPermissionsResult can forward results to the same
            // instance.
            if (permissionsCallback == null) {
                permissionsCallback = new LocationPermissionsCallback();
            }
            permissionsCallback.call();
            showSpinner();
        }

        // The list is hidden at this point, so the search item is disabled until results are
        // shown.
        updateMenuItemState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart requests the location again when the activity returns.
        if (pendingLocationListener != null) {
            locationManager.removeUpdates(pendingLocationListener);
            pendingLocationListener = null;
        }
        // Removing the timeout prevents it from finishing the activity while it is stopped.
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    @OnClick(R.id.location_turn_on_button)
    public void onTurnOnLocationPressed() {
        ActivityNavigator.showLocationSettings(PlacesActivity.this);
    }

    /**
     * Clearing the adapter first keeps places from being added twice when onStart runs again. A
     * SecurityException is caught in LocationPermissionsCallback.onHasPermission.
     */
    private void requestLocation() throws SecurityException {
        adapter.clear();

        // Passing true limits the choice to enabled providers; the result is null when none fits.
        String locationProvider = locationManager.getBestProvider(new Criteria(), true);

        if(locationProvider != null){
            Location location = locationManager.getLastKnownLocation(locationProvider);

            if (location != null){
                onLocationReceived(location);
            } else {
                // Current Location is null, try to get the last location
                locationFound = false;
            }
        }

        if(!locationFound) {
            // Current Location is null, try to get the last location
            final Location lastLocation = findBestLastKnownLocation();

            // Example: if the best provider has no fix but the network provider does, that fix is
            // used and no live update is requested.
            if(lastLocation != null){
                onLocationReceived(lastLocation);
            }
        }

        if(!locationFound){
            // Last Location is null as well, request location update
            final LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onLocationReceived(location);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {
                }
            };

            // With a null looper the update is delivered on the calling thread's looper, here the
            // main thread.
            locationManager.requestSingleUpdate(new Criteria(), locationListener, null);
            // Kept so onStop can remove the listener if the activity stops before a location
            // arrives.
            pendingLocationListener = locationListener;

            /**
             * Handle the timeout if the location is not found
             */
            timeoutRunnable = new Runnable(){
                @Override
                public void run() {
                    // The listener is removed even when a location was found.
                    locationManager.removeUpdates(locationListener);
                    // If a location arrived in time, the timeout does nothing more; otherwise it
                    // shows a toast and closes the screen.
                    if(!locationFound){
                        showToast(getString(R.string.places_timeout_no_location));
                        finish();
                    }
                }
            };
            timeoutHandler.postDelayed(timeoutRunnable, locationTimeoutMillis);
        }
    }

    private Location findBestLastKnownLocation() throws SecurityException {
        // Replaces the activity-scoped manager with the application context's manager, so later
        // calls use that one.
        locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // A smaller accuracy value means a tighter radius in meters. Example: with fixes
                // of 50 m and 12 m, the 12 m fix is kept.
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }

        return bestLocation;
    }

    private void onLocationReceived(Location location){
        // Set before fetching, so a timeout that fires while the fetch is running does not finish
        // the activity.
        locationFound = true;

        if(location == null){
            // A null location skips the fetch and goes straight to the empty view.
            updateViewState();
        } else {
            // Get nearby places
            fetchPlaces(PlaceListRef.getBuilder().setLocationCoordinates(location.getLatitude(), location.getLongitude()).build());
        }
    }

    private void fetchPlaces(EntityListRef<Place> entityListRef) {
        ua.getPlaceManager().fetchPlaceList(entityListRef, new FetchCallback() {
            @Override
            public void onFetched(Resource resource, UaException exception) {
                // The fetched resource is cast to a place list; on failure it is passed along with
                // the exception.
                onPlacesFetched((EntityList<Place>) resource, exception);
            }

            /**
             * Called when the place list fetch completes.
             * On success the fetched places are added to the adapter and the next page is kept,
             * otherwise the error is logged.
             * @param places
             * @param exception
             */
            public void onPlacesFetched(EntityList<Place> places, UaException exception) {
                if(exception == null) {
                    // Checking for an empty adapter means the blank row is added once, before the
                    // first page only. Example: with a previous place and a first page of 20
                    // places, the adapter holds 21 items; a second page of 20 brings it to 41.
                    if (previousPlace != null && adapter.getCount() == 0) {
                        adapter.add(new PlaceItem());
                    }

                    for (int i = 0; i < places.getSize(); i++) {
                        Place place = places.get(i);
                        adapter.add(new PlaceItem(place));
                    }

                    // Check if we have another page of results
                    nextPageRef = places.getNextPage();
                    // The loading footer stays visible while more pages exist and is hidden after
                    // the last one.
                    if (nextPageRef != null) {
                        mPlacesListView.showLoadingFooter();
                    } else {
                        mPlacesListView.hideLoadingFooter();
                    }
                } else {
                    // Hiding Loading footer (loading error)
                    mPlacesListView.hideLoadingFooter();
                    UaLog.error("Place fetch exception: " + exception.getMessage(), exception);
                }

                // Runs on both success and failure, so the spinner is hidden either way.
                updateViewState();
            }
        });
    }

    private void updateViewState() {
        hideSpinner();

        // The empty view is shown when the adapter reports no places, and the list otherwise.
        if(adapter.getPlaceCount() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
            mPlacesListView.setVisibility(View.GONE);
        } else {
            mPlacesListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        updateMenuItemState();
    }

    private void updateMenuItemState() {
        if (searchMenuItem != null) {
            // Search is enabled only while the list is visible. searchMenuItem is null until the
            // menu exists.
            searchMenuItem.setEnabled(mPlacesListView.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu may be created after onStart has run, so its state is refreshed here as well.
        boolean isCreated = super.onCreateOptionsMenu(menu);
        updateMenuItemState();
        return isCreated;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsCallback is created in onStart before any permission request, so it is set by
        // the time a result arrives.
        permissionsCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showPermissionDeniedDialog(final Activity activity) {
        MessageDialog dialog = new MessageDialog();
        // The message is formatted with the app name and the location permission name.
        dialog.setMessage(String.format(activity.getResources().getString(R.string.declined_permission_message),
                activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.permission_location)));
        dialog.setNegativeButtonText(activity.getResources().getString(R.string.not_now));
        dialog.setPositiveButtonText(activity.getResources().getString(R.string.go_to_settings));
        DialogHelper.show(activity, dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Either button closes the activity; the positive button opens the app settings
                // first.
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    PermissionUtils.goToSettings(activity);
                }
                finish();
            }
        });
    }

    /**
     * Routes permission outcomes: a grant starts the location lookup, and denials either stop the
     * spinner, show the settings dialog or show a rationale.
     */
    private class LocationPermissionsCallback extends AbstractActivityPermissionsCallback {

        public LocationPermissionsCallback() {
            super(PlacesActivity.this, PermissionUtils.LOCATION_PERMISSIONS, 2);
        }

        @Override
        public void onHasPermission() {
            try{
                requestLocation();
            }catch (SecurityException e) {
                UaLog.error("Location permission error.", e);
                onDeclinedPermission();
            }
        }

        @Override
        public void onDeclinedPermission() {
            // Only the spinner is hidden; the views hidden in onStart stay hidden.
            hideSpinner();
        }

        @Override
        public void onAlwaysDeclinedPermission() {
            showPermissionDeniedDialog(PlacesActivity.this);
        }

        @Override
        public void onShowRequestPermissionRationale() {
            // The second argument passed is null.
            ActivityNavigator.showLocationPermissionRationale(PlacesActivity.this, null);
        }
    }
}
