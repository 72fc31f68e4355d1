/*
 * Base dialog that lists the people who reacted to an activity story, with subclasses supplying
 * the specifics through four abstract hooks. createContentView builds a LikeRepostBodyView from
 * expandSpring and attachBackKeyListener, together with the injected user and page managers.
 * onViewCreatedSafe then takes the listener from collapseSpring, hands it to the shared loader
 * callbacks and calls showScrollView to start filling the list. onStopSafe destroys the loader.
 * The protected helpers act on bodyView, so they are only usable after createContentView.
 */
package com.ua.telrovik.dashboard.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseSpringDialogFragment;
import com.ua.telrovik.dashboard.adapters.ActivityStoryAdapter;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.dashboard.loaders.ActivityStoryLikesListener;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks;
import com.ua.telrovik.dashboard.views.LikeRepostBodyView;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import javax.inject.Inject;

public abstract class LikeRepostBaseDialogFragment extends BaseSpringDialogFragment {

    @Inject
    GetActivityStoryLikesLoaderCallbacks mActivityStoryCallbacks;

    @Inject
    UserProfilePhotoManager mUserProfilePhotoManager;

    @Inject
    UserManager mUserManager;

    @Inject
    PageManager mPageManager;

    /**
     * Null until createContentView runs, so hideScrollView, hideProgress and getBodyAdapter fail
     * if called earlier.
     */
    private LikeRepostBodyView bodyView;

    public static String TAG = "LikesDialogFragment";

    protected ActivityStory activityStory;

    protected ActivityStoryLikesListener loader;

    /**
     * The int from this hook is passed straight to bodyView.setup; RepostDialogFragment returns a
     * string resource id.
     */
    protected abstract int expandSpring();

    /**
     * Called once per view creation; the listener it returns receives the results of the likes
     * loader.
     */
    protected abstract ActivityStoryLikesListener collapseSpring();

    /**
     * The body view calls this listener when it needs another page of stories.
     */
    protected abstract PaginationListener<ActivityStory> attachBackKeyListener();

    /**
     * Runs last in onViewCreatedSafe, after the loader listener is set, so any load it starts
     * reports back to the current listener.
     */
    protected abstract void showScrollView();

    @Override
    protected View createContentView() {
        bodyView = new LikeRepostBodyView(getAppContext());
        bodyView.setup(getActivity(), expandSpring(),
                attachBackKeyListener(), mUserManager, mPageManager);
        return bodyView;
    }

    @Override
    public Dialog onCreateDialogSafe(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialogSafe(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the body view's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        return dialog;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle arg1) {
        super.onViewCreatedSafe(view, arg1);
        loader = collapseSpring();
        mActivityStoryCallbacks.setListener(loader);
        showScrollView();
    }

    @Override
    public void onStopSafe() {
        // The loader is torn down before super.onStopSafe, while the loader manager is still
        // usable.
        mActivityStoryCallbacks.destroyLoader(getLoaderManager());
        super.onStopSafe();
    }

    @Override
    protected int getShowDelay() {
        // A delay of zero shows the dialog at once.
        return 0;
    }

    protected void hideScrollView() {
        bodyView.showLoadingFooter();
    }

    protected void hideProgress() {
        bodyView.hideLoadingFooter();
    }

    protected ActivityStoryAdapter getBodyAdapter() {
        return bodyView.getAdapter();
    }
}
