package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.group.invite.GroupInvite;

import java.util.List;

/**
 * A container class for all the callbacks from a challenge group query.
 */
public class ChallengeGroupInviteCallbacks extends BaseLoaderCallbacks {

    /**
     * This bundle key must match between loadGroupInvites and createLoader. It has the same text
     * as the key in ChallengeUsersCallbacks, but each is used in its own bundle.
     */
    public static final String GROUP_REF_KEY = "group_ref_key";

    @SuppressWarnings("unchecked")
    @Override
    protected BaseLoader getLoader(Bundle args) {
        // This delegates to createLoader, so the typed loader can be built or overridden
        // separately.
        return createLoader(args);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data) {
        // The cast relies on ChallengeGroupInviteLoader returning a List of GroupInvite. Any other
        // type throws ClassCastException.
        deliverInvites((List<GroupInvite>) data);
    }

    /**
     * Receives the results of a challenge group invite query.
     */
    public interface Listener {

        /**
         * Called when a group invite query has loaded successfully.
         * @param invites - Invites returned from the query.
         */
        void onInvitesLoaded(List<GroupInvite> invites);

        /**
         * Called when a group invite query has failed.
         * @param exception
         */
        void onInvitesFailed(Exception exception, BaseLoaderCallbacks callbacks);
    }

    /**
     * Constructs a new set of group invite callbacks.
     * @param context A {@link android.content.Context} for which this loader will work in.
     */
    public ChallengeGroupInviteCallbacks(final Context context) {
        super(context);
    }

    /**
     * Creates an instance of the group invite loader with the provided arguments.
     * @param args A {@link android.os.Bundle} containing the arguments.
     * @return An instance of {@link com.ua.telrovik.challenges.loaders.ChallengeGroupInviteLoader}
     *         which is ready for loading.
     */
    protected ChallengeGroupInviteLoader createLoader(Bundle args) {
        ChallengeGroupInviteLoader groupInviteLoader = new ChallengeGroupInviteLoader(mContext);

        // The bundle must hold the group under this key. The loader dereferences it when it
        // fetches invites.
        RecordGroup recordGroup = args.getParcelable(GROUP_REF_KEY);
        groupInviteLoader.setGroup(recordGroup);

        return groupInviteLoader;
    }

    /**
     * Starts the loading process, the listener will be updated if the request was successful or not.
     * @param fm - Fragment manager used to create the request.
     * @param recordGroup - The group from which to gather the invites.
     */
    public void loadGroupInvites(LoaderManager fm, RecordGroup recordGroup) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(GROUP_REF_KEY, recordGroup);
        // The bundle built here is the one createLoader later reads the group from.
        super.load(fm, arguments);
    }

    /**
     * Delivers the invites to the listener.
     * @param invites
     */
    public void deliverInvites(List<GroupInvite> invites) {
        ((Listener) mListener).onInvitesLoaded(invites);
    }

    /**
     * An exception has occurred.
     *
     * @param exception - The exception that was encountered
     */
    @Override
    public void onFailure(Exception exception) {
        ((Listener) mListener).onInvitesFailed(exception, this);
    }
}
