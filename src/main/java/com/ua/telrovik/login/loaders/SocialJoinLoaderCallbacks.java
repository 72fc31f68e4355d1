package com.ua.telrovik.login.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.user.Gender;

import io.uacf.core.app.UacfSocialNetworkProvider;

public class SocialJoinLoaderCallbacks extends BaseLoaderCallbacks {


    private static final String EMAIL_KEY = "email";
    private static final String FIRST_NAME_KEY = "firstName";
    private static final String LAST_NAME_KEY = "lastname";
    private static final String BIRTHDATE_KEY = "birthdate";
    private static final String ACCESS_TOKEN_KEY = "accessToken";
    private static final String GENDER_KEY = "gender";
    private static final String SOCIAL_NETWORK_KEY = "socialNetwork";

    public interface Listener {

        void onSocialJoinSuccess(SocialJoinResult credentials);

        void onSocialJoinFailure(Exception e, BaseLoaderCallbacks callbacks, UacfSocialNetworkProvider socialNetwork);
    }

    /**
     * This holds the provider of the most recently built loader and is reported on failure. It is
     * null before any loader is built or when the bundle has no provider.
     */
    private UacfSocialNetworkProvider provider;

    /**
     * Used to build a properly bundled loader.
     *
     * @param args loader arguments
     * @return SocialJoinLoader.
     */
    @Override
    protected BaseLoader getLoader(Bundle args) {
        return buildLoader(args);
    }


    @Override
    public void onSuccess(Object result) {
        // The cast holds because createUser2 always returns a SocialJoinResult.
        deliverSuccess((SocialJoinResult) result);
    }

    /**
     * @see BaseLoaderCallbacks
     */
    public SocialJoinLoaderCallbacks(Context context) {
        super(context);
    }


    /**
     * Helper method used to convert args to a properly bundled loader.
     *
     * @param args Used to construct SocialJoinLoader.
     * @return SocialJoinLoader.
     */
    protected SocialJoinLoader buildLoader(Bundle args) {
        String email = args.getString(EMAIL_KEY);
        String firstName = args.getString(FIRST_NAME_KEY);
        String lastName = args.getString(LAST_NAME_KEY);
        String birthdate = args.getString(BIRTHDATE_KEY);
        String accessToken = args.getString(ACCESS_TOKEN_KEY);
        Gender gender = (Gender) args.getSerializable(GENDER_KEY);
        // The provider travels as an enum ordinal; -1 marks an absent key and maps to null.
        int index = args.getInt(SOCIAL_NETWORK_KEY, -1);
        provider = index == -1 ? null : UacfSocialNetworkProvider.values()[index];
        return new SocialJoinLoader(mContext,
                firstName,
                lastName,
                email,
                birthdate,
                accessToken,
                gender, provider);
    }

    /**
     * Initializes and starts a new social join loader.
     **/
    public void startJoin(LoaderManager manager, String firstName, String lastName, String email, String birthdate, String accessToken, Gender gender, UacfSocialNetworkProvider socialNetwork) {
        Bundle args = new Bundle();
        args.putString(FIRST_NAME_KEY, firstName);
        args.putString(LAST_NAME_KEY, lastName);
        args.putString(EMAIL_KEY, email);
        args.putString(BIRTHDATE_KEY, birthdate);
        args.putString(ACCESS_TOKEN_KEY, accessToken);
        args.putSerializable(GENDER_KEY, gender);
        // A null socialNetwork throws here, before any loader starts.
        args.putInt(SOCIAL_NETWORK_KEY, socialNetwork.ordinal());
        load(manager, args);
    }

    /**
     * Used to inform listeners of a successful join.
     *
     * @param credentials containing information about this join
     */
    @SuppressWarnings("unchecked")
    public void deliverSuccess(SocialJoinResult credentials) {
        // With no listener attached, the result is dropped.
        if (mListener != null) {
            ((Listener) mListener).onSocialJoinSuccess(credentials);
        }
    }

    /**
     * Used to inform listeners of a failed join.
     *
     * @param e The exception causing the failure.
     */
    @Override
    public void onFailure(Exception e) {
        if (mListener != null) {
            ((Listener) mListener).onSocialJoinFailure(e, this, provider);
        }
    }


}
