/*
 * Loads one page of body mass entries through the injected Ua SDK's body mass manager and wraps it
 * in a WeightListResult, which fetch returns as a plain Object. setBodyMassListRef must be called
 * before fetch runs, because the ref is read only at fetch time.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.logworkout.loaders.result.WeightListResult;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class FetchLoggedWeightLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    private EntityListRef<BodyMass> bodyMassListRef;

    @Override
    protected Object fetch() throws UaException {
        return fetchLoggedWeights();
    }

    public FetchLoggedWeightLoader(Context context) {
        super(context);
    }

    public void setBodyMassListRef(EntityListRef<BodyMass> bodyMassListRef) {
        this.bodyMassListRef = bodyMassListRef;
    }

    protected WeightListResult fetchLoggedWeights() throws UaException {
        // Any UaException propagates out of fetch, and no retry or fallback happens here.
        EntityList<BodyMass> bodyMasses = mUaSdk.getBodyMassManager().fetchBodyMassList(bodyMassListRef);
        return new WeightListResult(bodyMasses);
    }
}
