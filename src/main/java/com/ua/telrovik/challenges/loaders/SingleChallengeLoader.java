package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class SingleChallengeLoader extends BaseLoader {

    /**
     * This must be set through setGroupRef before fetch runs.
     */
    private EntityRef<Group> groupRef;

    /**
     * Fetches the group this loader refers to.
     */
    @Override
    protected Object fetch() throws UaException {
        return loadGroup();
    }
    
    /**
     * The variable for holding the SDK reference.
     */
    @Inject
    Ua ua;

    /**
     * Constructs the loader.
     *
     * @param context A context reference.
     */
    public SingleChallengeLoader(Context context) {
        super(context);
    }

    /**
     * Method for loading the group of the entity ref.
     *
     * @return A single group
     */
    protected Group loadGroup() throws UaException {
        
        // A single fetch is made with no paging. Any failure comes back as the UaException.
        return ua.getGroupManager().fetchGroup(groupRef);
    }

    /**
     * Set the entity ref for this loader.
     * @param groupRef
     */
    public void setGroupRef(EntityRef<Group> groupRef) {
        this.groupRef = groupRef;
    }
}
