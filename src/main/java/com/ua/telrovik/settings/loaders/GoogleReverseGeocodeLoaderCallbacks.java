/*
 * Reverse-geocodes a latitude and longitude through a loader. loadLocation packs the pair into a
 * Bundle under LAT and LONG and starts the loader. The base class then calls createLoader, which
 * reads those same keys to build the loader. Results and errors reach the listener, which must
 * implement GeocodeListener, and errors carry this callbacks object along with the exception.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

public class GoogleReverseGeocodeLoaderCallbacks extends BaseLoaderCallbacks {

    public GoogleReverseGeocodeLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createGeocodeLoader(args);
    }

    @Override
    public void deliverResult(Object result) {
        deliverGeocodeResult((GeocodeResult) result);
    }

    protected GoogleReverseGeocodeLoader createGeocodeLoader(Bundle args) {
        // A missing key reads as 0.0, so the keys here and in loadLocation must match exactly.
        double latitude = args.getDouble("LAT");
        double longitude = args.getDouble("LONG");

        return new GoogleReverseGeocodeLoader(mContext, latitude, longitude);
    }

    public void deliverGeocodeResult(GeocodeResult retrievedPlace) {
        if (mListener != null) {
            ((GeocodeListener) mListener).onGeocodeResult(retrievedPlace);
        }
    }

    @Override
    public void deliverError(Exception e) {
        if (mListener != null) {
            ((GeocodeListener) mListener).onGeocodeError(e, this);
        }
    }

    public void loadLocation(LoaderManager fm, double latitude, double longitude) {
        Bundle args = new Bundle();
        args.putDouble("LAT", latitude);
        args.putDouble("LONG", longitude);
        super.initLoader(fm, args);
    }
}
