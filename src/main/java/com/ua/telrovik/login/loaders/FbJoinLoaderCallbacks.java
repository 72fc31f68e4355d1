/*
 * Starts the Facebook sign-up loader and reports its outcome. startFbJoin packs the profile values
 * into a Bundle and starts the loader, and createBaseLoader unpacks the same keys into a new
 * FbJoinLoader. Finished results and errors come back through deliverResult and deliverError to
 * the listener, cast to FbJoinCallbacks.
 */
package com.ua.telrovik.login.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.user.Gender;

public class FbJoinLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * Context handed to each new FbJoinLoader.
     */
    private Context appContext;

    @Override
    public void deliverResult(Object data) {
        deliverFbJoinResult((FbJoinResult) data);
    }

    @Override
    protected BaseLoader createBaseLoader(Bundle args) {
        return createLoader(args);
    }

    public FbJoinLoaderCallbacks(Context context) {
        super(context);
        appContext = context;
    }

    /**
     * Keys must match startFbJoin exactly, including the lowercase "lastname". A missing birthdate
     * key reaches FbJoinLoader as null and fails the join.
     */
    protected FbJoinLoader createLoader(Bundle args) {
        final String email = args.getString("email");
        final String firstname = args.getString("firstName");
        final String lastname = args.getString("lastname");
        String birthdate = args.getString("birthdate");
        final String accessToken = args.getString("accessToken");
        Gender gender = (Gender) args.getSerializable("gender");
        return new FbJoinLoader(appContext, firstname, lastname, email, birthdate, accessToken, gender);
    }

    public void startFbJoin(final LoaderManager fragment,
            final String firstName, final String lastName,
            final String email, final String birthdate, final String accessToken, Gender gender) {
        final Bundle args = new Bundle();

        args.putString("firstName", firstName);
        args.putString("lastname", lastName);
        args.putString("email", email);
        args.putString("birthdate", birthdate);
        args.putString("accessToken", accessToken);
        args.putSerializable("gender", gender);
        startLoader(fragment, args);
    }

    public void deliverFbJoinResult(FbJoinResult result) {
        // Results and errors are dropped when no listener is set. A listener that does not
        // implement FbJoinCallbacks causes a ClassCastException.
        if (null != listener) {
            ((FbJoinCallbacks) listener).onFbJoinResult(result);
        }
    }

    @Override
    public void deliverError(Exception exception) {
        if (null != listener) {
            ((FbJoinCallbacks) listener).onFbJoinError(exception, this);
        }
    }
}
