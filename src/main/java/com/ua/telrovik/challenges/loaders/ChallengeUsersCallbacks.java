package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.group.user.GroupUser;

import java.util.List;

/**
 * A container class for all the callbacks from a challenge group query requesting members.
 */
public class ChallengeUsersCallbacks extends BaseLoaderCallbacks {

    /**
     * This bundle key must match between loadGroupUsers and createLoader. It has the same text as
     * the invite key, but each is used in its own bundle.
     */
    public static final String GROUP_REF_KEY = "group_ref_key";

    @Override
    protected BaseLoader getLoader(Bundle args) {
        // This delegates to createLoader, so the typed loader can be built or overridden
        // separately.
        return createLoader(args);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data) {
        // The cast relies on ChallengeUsersLoader returning a List of GroupUser. Any other type
        // throws ClassCastException.
        deliverUsers((List<GroupUser>) data);
    }

    /**
     * Receives the results of a challenge group user query.
     */
    public interface Listener {

        /**
         * Called when a user query loads successfully
         * @param users - Users returned from the query.
         */
        public void onUsersLoaded(List<GroupUser> users);

        /**
         * Called when a user query has failed.
         * @param exception
         */
        public void onUsersFailed(Exception exception, BaseLoaderCallbacks callbacks);
    }

    /**
     * Constructs a new set of callbacks.
     * @param context A {@link android.content.Context} for which this loader will work in.
     */
    public ChallengeUsersCallbacks(final Context context) {
        super(context);
    }

    /**
     * Creates an instance of the users loader with the provided arguments.
     * @param args A {@link android.os.Bundle} containing the arguments.
     * @return An instance of {@link com.ua.telrovik.challenges.loaders.ChallengeUsersLoader}
     *         which is ready for loading.
     */
    protected ChallengeUsersLoader createLoader(Bundle args) {
        ChallengeUsersLoader usersLoader = new ChallengeUsersLoader(mContext);

        // The bundle must hold the group under this key. The loader reads its user list ref when
        // it fetches.
        RecordGroup recordGroup = args.getParcelable(GROUP_REF_KEY);
        usersLoader.setGroup(recordGroup);

        return usersLoader;
    }

    /**
     * Starts the loading process, the listener will be updated if the request was successful or not.
     * @param fm - Fragment manager used to create the request.
     * @param recordGroup - The group from which to gather the group users.
     */
    public void loadGroupUsers(LoaderManager fm, RecordGroup recordGroup) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(GROUP_REF_KEY, recordGroup);
        // The bundle built here is the one createLoader later reads the group from.
        super.load(fm, arguments);
    }

    /**
     * Delivers the users to the listener.
     * @param groupUsers
     */
    public void deliverUsers(List<GroupUser> groupUsers) {
        ((Listener) mListener).onUsersLoaded(groupUsers);
    }

    /**
     * An exception has occurred.
     *
     * @param exception - The exception that was encountered
     */
    @Override
    public void onFailure(Exception exception) {
        ((Listener) mListener).onUsersFailed(exception, this);
    }
}
