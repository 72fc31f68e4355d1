package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;

/**
 * These callbacks load one group by its entity ref and report the result to a Listener.
 */
public class SingleChallengeCallback extends BaseLoaderCallbacks {

    /**
     * The object set as mListener must implement this interface, or the delivery casts throw
     * ClassCastException.
     */
    public interface Listener {
        void onGroupLoaded(Group group);
        void onGroupFailed(Exception exception, BaseLoaderCallbacks callbacks);
    }
    
    /**
     * This key differs from the "group_ref_key" used by the other challenge callbacks. It holds an
     * EntityRef, not a RecordGroup.
     */
    public static final String GROUP_REF_KEY = "group_ref";

    /**
     * Constructs a new set of single group callbacks.
     *
     * @param context A {@link Context} for which this loader will work in.
     */
    public SingleChallengeCallback(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader getLoader(Bundle args) {
        return createLoader(args);
    }

    /**
     * Creates an instance of the single group loader with the provided arguments.
     * @param args A {@link android.os.Bundle} containing the arguments.
     * @return An instance of {@link SingleChallengeLoader}
     *         which is ready for loading.
     */
    protected SingleChallengeLoader createLoader(Bundle args) {
        SingleChallengeLoader loader = new SingleChallengeLoader(mContext);

        // The bundle must hold the ref under this key, or the loader fetches with a null ref.
        EntityRef<Group> groupRef = args.getParcelable(GROUP_REF_KEY);

        loader.setGroupRef(groupRef);

        return loader;
    }

    /**
     * Starts the loading process, the listener will be updated if the request was successful or not.
     * @param fm - Fragment manager used to create the request.
     * @param entityRef - Entity reference to a group.
     */
    public void loadGroup(LoaderManager fm, EntityRef<Group> entityRef) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(GROUP_REF_KEY, entityRef);
        // The bundle built here is the one createLoader later reads the ref from.
        super.load(fm, arguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data) {
        // The cast relies on SingleChallengeLoader returning a Group.
        deliverGroup((Group) data);
    }

    /**
     * Delivers the group to the listener.
     * @param group
     */
    public void deliverGroup(Group group) {
        ((Listener) mListener).onGroupLoaded(group);
    }

    /**
     * An exception has occurred.
     *
     * @param exception - The exception that was encountered
     */
    @Override
    public void onFailure(Exception exception) {
        ((Listener) mListener).onGroupFailed(exception, this);
    }
}
