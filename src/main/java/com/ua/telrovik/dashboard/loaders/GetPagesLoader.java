package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.loaders.responses.PagesType;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The {@code Loader} class for retrieving a list of {@link Page} followed by a User or associated with a Page.
 */
public class GetPagesLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    /**
     * Each constructor fills only its own fields. FOLLOW uses followRef and currentPageRef,
     * ASSOCIATION uses associationRef and pageTypeEnum, and the other pair stays null.
     */
    private EntityListRef<PageFollow> followRef;
    private EntityRef<Page> currentPageRef;
    private PagesType listType;

    private EntityListRef<PageAssociation> associationRef;

    private PageTypeEnum pageTypeEnum;

    /**
     * Constructor for {@code GetPagesLoader}.
     *
     * @param context Context of the calling {@code Activity}/{@code Fragment}.
     * @param followRef {@code EntityListRef} of the PageFollow object required to fetch the data.
     * @param currentPageRef {@code EntityRef} of the currently viewed Page
     */
    public GetPagesLoader(Context context, EntityListRef<PageFollow> followRef, EntityRef<Page> currentPageRef) {
        super(context);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.followRef = followRef;
        this.currentPageRef = currentPageRef;
        // listType is the only thing loadPages checks to pick which set of fields to use.
        listType = PagesType.FOLLOW;
    }

    /**
     * Constructor for {@code GetPagesLoader}.
     *
     * @param context Context of the calling {@code Activity}/{@code Fragment}.
     * @param associationRef {@code EntityListRef} of the PageAssociation objects required to fetch the data.
     * @param pageTypeEnum The type of the Page whose associations are fetched.
     */
    public GetPagesLoader(Context context, EntityListRef<PageAssociation> associationRef, PageTypeEnum pageTypeEnum) {
        super(context);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.associationRef = associationRef;
        this.pageTypeEnum = pageTypeEnum;
        listType = PagesType.ASSOCIATION;
    }

    @Override
    protected Object loadData() throws UaException {
        return loadPages();
    }

    protected FollowingPagesResponse loadPages() throws UaException {
        ArrayList<Page> followingPages = new ArrayList<Page>();
        // Any listType other than FOLLOW takes the association branch.
        return listType == PagesType.FOLLOW ? loadFollowedPages(followingPages) : loadAssociatedPages(followingPages);
    }

    private FollowingPagesResponse loadFollowedPages(ArrayList<Page> followingPages) throws UaException {
        // A failure fetching the follow list itself propagates and aborts the load, unlike the
        // per-page failures below.
        EntityList<PageFollow> pageFollowEntityList = mUaSdk.getPageManager().fetchPageFollowList(followRef);
        Page currentPage = null;
        // A null currentPageRef means no page is excluded from the results.
        if (currentPageRef != null) {
            currentPage = mUaSdk.getPageManager().fetchPage(currentPageRef);
        }
        for (PageFollow pageFollow : pageFollowEntityList.getAll()) {
            try {
                // This makes one request per follow, so N follows cost N page fetches plus the
                // list fetch, plus one more when currentPageRef is set.
                Page feedPage = mUaSdk.getPageManager().fetchPage(pageFollow.getPageReference());
                // Compared by id so the currently viewed page is left out of its own list even
                // when it is a different object.
                if (currentPage == null || !currentPage.getRef().getId().equals(feedPage.getRef().getId())) {
                    followingPages.add(feedPage);
                }
            } catch (UaException uae) {
                // A page that fails to fetch is logged and skipped, so followingPages can hold
                // fewer entries than the follow list.
                UaLog.error("GetPagesLoader - An error occurred when fetching for follow: " + uae.toString());
            }
        }
        return new FollowingPagesResponse(followingPages, pageFollowEntityList, PagesType.FOLLOW);
    }


    private FollowingPagesResponse loadAssociatedPages(ArrayList<Page> followingPages) {
        EntityList<PageAssociation> associations = mUaSdk.getPageAssociationManager().fetchPageAssociationList(associationRef);

        for (PageAssociation pageAssociation : associations.getAll()) {
            try {
                EntityRef<Page> pageRef;
                // For a PUBLIC_FIGURE the page to load is on the from side of each association;
                // for every other type it is on the to side.
                if (pageTypeEnum == PageTypeEnum.PUBLIC_FIGURE) {
                    pageRef = pageAssociation.getFromPage();
                } else {
                    pageRef = pageAssociation.getToPage();
                }

                // Unlike the follow branch, no page is excluded here, and a failed fetch is logged
                // and skipped.
                followingPages.add(mUaSdk.getPageManager().fetchPage(pageRef));
            } catch (UaException uae) {
                UaLog.error("GetPagesLoader - An error occurred when fetching for associations: " + uae.toString());
            }
        }
        return new FollowingPagesResponse(followingPages, associations);
    }
}
