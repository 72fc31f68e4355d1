/*
 * Turns a latitude and longitude into a locality, region and country by calling the Google
 * Geocoding web service and reading the address components of its first result. The coordinates
 * are fixed at construction and mNetworkUtils is injected afterwards. loadData runs
 * reverseGeocode, which sends the request and parses the JSON, and applyAddressComponent copies
 * matching names into a LocationImpl that is returned inside a GeocodeResult.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.HttpRequest;
import com.ua.telrovik.util.HttpResponse;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.location.LocationImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleReverseGeocodeLoader extends BaseLoader {

    @Inject
    NetworkUtils mNetworkUtils;

    /**
     * The coordinates are fixed for the loader's lifetime, so other coordinates need a new loader.
     */
    private double latitude;
    private double longitude;

    // The order and inclusion of these address types matters!
    private static final ArrayList<String> ADDRESS_TYPES = new ArrayList<String>(Arrays.asList("locality", "administrative_area_level_1", "country"));

    public GoogleReverseGeocodeLoader(Context context, double latitude, double longitude) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;

        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() throws UaException {
        return reverseGeocode();
    }

    private void applyAddressComponent(Location location, JSONObject addressComponent) throws UaException {
        try {
            JSONArray types = addressComponent.getJSONArray("types");
            for (int i = 0; i < types.length(); i++) {
                // Index 0 maps to locality, 1 to region and 2 to country. A component listing
                // several known types sets each matching field, and a later component of the same
                // type overwrites an earlier one.
                if (types.getString(i).equals(ADDRESS_TYPES.get(0))) {
                    location.setLocality(addressComponent.getString("long_name"));
                } else if (types.getString(i).equals(ADDRESS_TYPES.get(1))) {
                    location.setRegion(addressComponent.getString("long_name"));
                } else if (types.getString(i).equals(ADDRESS_TYPES.get(2))) {
                    location.setCountry(addressComponent.getString("long_name"));
                }
            }
        } catch (JSONException e) {
            UaLog.error("GoogleReverseGeocodeLoader fetch IO failure: ", e);
            // A missing types array or long_name aborts the whole geocode rather than skipping
            // this component.
            throw new UaException("GoogleReverseGeocodeLoader fetch IO failure: ", e);
        }
    }

    protected GeocodeResult reverseGeocode() throws UaException {
        LocationImpl location = new LocationImpl();
        // Example: latitude 50.45 and longitude 30.52 give the query latlng=50.45,30.52, using
        // Java's default double-to-string formatting.
        HttpRequest request = new HttpRequest("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude, "application/json");

        try {
            HttpResponse response = mNetworkUtils.sendRequestWithHeaders(request);
            JSONObject reader = new JSONObject(response.body);
            // Only the first result is used; an empty results array makes getJSONObject(0) throw
            // JSONException, which becomes a UaException below.
            JSONArray components = reader.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
            for (int i = 0; i < components.length(); i++) {
                applyAddressComponent(location, components.getJSONObject(i));
            }
        } catch (IOException e) {
            UaLog.error("GoogleReverseGeocodeLoader fetch IO failure: ", e);
            throw new UaException("GoogleReverseGeocodeLoader fetch IO failure: ", e);
        } catch (JSONException e) {
            UaLog.error("GoogleReverseGeocodeLoader fetch JSON failure: ", e);
            throw new UaException("GoogleReverseGeocodeLoader fetch JSON failure: ", e);
        }
        // Address types that never appear leave the matching Location fields unset rather than
        // causing a failure.
        return new GeocodeResult(location);
    }
}
