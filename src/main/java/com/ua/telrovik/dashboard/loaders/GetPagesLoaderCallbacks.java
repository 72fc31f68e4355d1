package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * The {@code LoaderCallbacks} class for retrieving a list of {@link Page} followed by a User or associated with a Page.
 */
public class GetPagesLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * Constructor for {@code GetPagesLoaderCallbacks}.
     *
     * @param context Context of this {@code LoaderCallbacks}.
     */
    public GetPagesLoaderCallbacks(Context context) {
        super(context);
    }

    /**
     * Factory method to create an instance of the {@link GetPagesLoader}.
     *
     * @param args Parameters required for the creation of the required {@link GetPagesLoader}.
     * @return {@link GetPagesLoader} An instance of {@link GetPagesLoader}.
     */
    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createPagesLoader(args);
    }

    /**
     * Return the {@link FollowingPagesResponse} object from the {@code Loader<Object>}
     * to the UI.
     *
     * @param rawResult Raw result of a Loader load that needs to be parsed into the correct response object.
     */
    @Override
    public void deliverResult(Object rawResult) {
        // rawResult must be a FollowingPagesResponse or null; any other type makes the cast throw
        // ClassCastException.
        deliverPages((FollowingPagesResponse) rawResult);
    }

    /**
     * Factory method to create an instance of the {@link GetPagesLoader}.
     *
     * @param args Parameters required for the creation of the required {@link GetPagesLoader}.
     * @return {@link GetPagesLoader} An new instance of {@link GetPagesLoader}.
     */
    protected GetPagesLoader createPagesLoader(Bundle args) {
        EntityListRef<PageFollow> followRef = null;
        EntityRef<Page> currentPageRef = null;

        GetPagesLoader loader = null;
        // If we have an Association ref, we wanna call that.
        if (args.getParcelable("key_page_association_ref") == null) {
            followRef = args.getParcelable("key_page_follow_ref");
            // This key may be absent, which leaves currentPageRef null so that no page is
            // excluded.
            currentPageRef = args.getParcelable("key_current_page_ref");
            loader = new GetPagesLoader(context, followRef, currentPageRef);
        } else {
            EntityListRef<PageAssociation> associationRef = args.getParcelable("key_page_association_ref");
            // The string must be the exact constant name that startAssociationLoader stores. A
            // missing key gives null and valueOf throws NullPointerException; an unknown name
            // throws IllegalArgumentException.
            PageTypeEnum pageTypeEnum = PageTypeEnum.valueOf(args.getString("key_page_type_enum"));
            loader = new GetPagesLoader(context, associationRef, pageTypeEnum);
        }

        return loader;
    }

    /**
     * Call the delivery function defined in the {@code Activity}/{@code Fragment} that implements the
     * {@link AthletesListener}.
     *
     * @param response {@link FollowingPagesResponse} loaded parcelable object as fetched from
     * {@link GetPagesLoader}.  Can be null.
     */
    public void deliverPages(FollowingPagesResponse response) {
        ((AthletesListener) listener).onPagesLoaded(response);
    }

    /**
     * The listener must implement AthletesListener for this cast and the one in deliverPages to
     * succeed.
     */
    @Override
    public void deliverError(Exception exception) {
        ((AthletesListener) listener).onPagesError(exception, this);
    }

    /**
     * Convenience method that takes in the required parameters and eventually calls initLoader(...).
     *
     * @param loaderManager The {@link LoaderManager} associated with this instance of a {@link GetPagesLoaderCallbacks}.
     * @param followRef {@code EntityListRef} of the PageFollow object required to fetch the data.
     * @param currentPageRef {@code EntityRef} of the currently viewed Page.
     */
    public void startFollowLoader(LoaderManager loaderManager, EntityListRef<PageFollow> followRef, EntityRef<Page> currentPageRef) {
        Bundle parameters = new Bundle();
        parameters.putParcelable("key_page_follow_ref", followRef);
        // A null currentPageRef may be stored; the loader then keeps every followed page.
        parameters.putParcelable("key_current_page_ref", currentPageRef);
        super.start(loaderManager, parameters);
    }

    /**
     * Convenience method that takes in the required parameters and eventually calls initLoader(...).
     *
     * @param loaderManager The {@link LoaderManager} associated with this instance of a {@link GetPagesLoaderCallbacks}.
     * @param pageAssociation {@code EntityListRef} of the PageAssociation objects required to fetch the data.
     * @param pageTypeEnum The PageTypeEnum type of the Page for which we're fetching associations
     */
    public void startAssociationLoader(LoaderManager loaderManager, EntityListRef<PageAssociation> pageAssociation, PageTypeEnum pageTypeEnum) {
        Bundle parameters = new Bundle();
        parameters.putParcelable("key_page_association_ref", pageAssociation);
        // pageTypeEnum must not be null. Its toString must return the constant name for valueOf in
        // createPagesLoader to read it back.
        parameters.putString("key_page_type_enum", pageTypeEnum.toString());
        super.start(loaderManager, parameters);
    }
}
