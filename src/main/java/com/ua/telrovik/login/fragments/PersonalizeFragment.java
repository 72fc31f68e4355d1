/*
 * Profile setup screen where the user picks or takes a photo and then moves on to choosing
 * interests. The views are bound when the view is created, and two injected loader callbacks are
 * wired to callbacks built from this fragment. The user loader starts when the view is created.
 * Each chosen photo file is decoded and passed to the cache-file loader as a bitmap to be stored
 * as a jpg thumbnail. The chosen file survives recreation through the saved-state bundle, both
 * loaders are torn down on stop, and pressing save starts a profile-saving service before leaving
 * the screen.
 */
package com.ua.telrovik.login.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.login.activities.PersonalizeActivity;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class PersonalizeFragment extends BaseFragment {

    /**
     * Request codes for the gallery chooser, the KitKat document chooser and the camera, each
     * derived from its own label string by StringUtils.getResultCodeFromString. The chooser
     * results arrive at the hosting activity's onActivityResult because they are launched through
     * getActivity().
     */
    public static final int pickPictureCode = StringUtils.getResultCodeFromString("PF_SELECT_PICTURE_ACTION_CODE");
    public static final int pickPictureKitkatCode = StringUtils.getResultCodeFromString("PF_SELECT_PICTURE_KITKAT_ACTION_CODE");
    public static final int cameraRequestCode = StringUtils.getResultCodeFromString("PF_CAMERA_REQUEST");

    /**
     * Neither user nor photoUri is assigned by this class's own methods. They stay null until set
     * from outside, and onDonePressed saves only when both are set.
     */
    User user;
    Uri photoUri;

    @InjectView(R.id.edit_profile_photo_view)
    ImageView mProfilePictureImageView;

    @InjectView(R.id.personalize_scrollview)
    ScrollView mScrollView;

    @InjectView(R.id.edit_profile_set_profile_image)
    TextView mChoosePhotoText;

    @InjectView(R.id.edit_profile_set_profile_check)
    ImageView mSetProfileCheck;

    @Inject
    GetUserLoaderCallbacks mUserCallbacks;

    @Inject
    CacheFileLoaderCallbacks mCacheFileCallbacks;

    /**
     * Photo file currently shown. It is saved under "mPhoto" in the instance state and restored in
     * onViewCreatedSafe.
     */
    private File photoFile;


    @OnClick(R.id.edit_profile_set_profile_image)
    public void onChoosePhotoClicked() {
        // The dialog lists the entries of edit_profile_photo_options, and PhotoOptionsListener
        // receives the tapped index along with this fragment. A tap outside the dialog cancels it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.edit_profile_choose_photo_location);
        builder.setItems(R.array.edit_profile_photo_options, new PhotoOptionsListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        BaseApplication.getInstance().trackAction("tap_add_picture");
    }

    @OnClick(R.id.personalize_save_button)
    public void onDonePressed() {
        // Saving happens only when both a loaded user and a photo Uri exist. Either way the flow
        // moves on to ChooseInterestsActivity and this activity finishes, so skipping the photo
        // does not block the user.
        if (null != user) {
            if (null != photoUri) {
                Intent intent = new Intent(getActivity(), SaveUserProfileService.class);
                intent.putExtra("SaveableUser", user);
                intent.putExtra("ProfilePicture", photoUri);
                getActivity().startService(intent);
            }
        }
        ChooseInterestsActivity.start(getActivity());
        getActivity().finish();
        BaseApplication.getInstance().trackAction("select_done");
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call must have bound the views, because mScrollView is used a few lines below.
        final View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Callbacks are attached here, before initUserLoader starts the user loader in
        // onViewCreatedSafe, so loader results have a receiver.
        mUserCallbacks.setCallback(createUserCallback());
        mCacheFileCallbacks.setCallback(createCacheCallback());

        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        return view;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // A fresh fragment has no bundle and no photo, so this restore runs only on recreation.
        // refreshPhoto then decodes the file again and restarts the cache loader.
        if (null != savedInstanceState) {
            photoFile = (File) savedInstanceState.getSerializable("mPhoto");
            if (null != photoFile) {
                refreshPhoto();
            }
        }

        initUserLoader();
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);

        // Nothing is written when no photo was chosen, so getSerializable in onViewCreatedSafe
        // returns null and the reload is skipped.
        if (photoFile != null) {
            outState.putSerializable("mPhoto", photoFile);
        }
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        // Both loaders are destroyed on every stop. onViewCreatedSafe restarts only the user
        // loader, and only when the view is created again.
        mUserCallbacks.destroyLoader(getLoaderManager());
        mCacheFileCallbacks.destroyLoader(getLoaderManager());
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Create_Profile";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personalize;
    }

    private void initUserLoader() {
        mUserCallbacks.startLoader(getLoaderManager());
    }

    final void launchPictureChooser() {
        Intent chooser = new Intent();
        chooser.setType("image/*");
        chooser.setAction(Intent.ACTION_GET_CONTENT);
        getActivity().startActivityForResult(Intent.createChooser(chooser, getStringRes(R.string.write_post_select_picture)),
                pickPictureCode);
    }

    /**
     * The KitKat variant opens any type but narrows it to images through EXTRA_MIME_TYPES and asks
     * only for openable content. Its result is reported back with pickPictureKitkatCode.
     */
    final void launchPictureChooserKitKat() {
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        chooser.addCategory(Intent.CATEGORY_OPENABLE);
        chooser.setType("*/*");
        chooser.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        getActivity().startActivityForResult(Intent.createChooser(chooser, getStringRes(R.string.write_post_select_picture)),
                pickPictureKitkatCode);
    }

    final void takePhoto() {
        // Stores whatever file createPhotoFile returns. If that is null, a later refreshPhoto
        // shows the error toast instead of loading anything.
        photoFile = ActivityShareUtils.createPhotoFile(getActivity(), cameraRequestCode);
    }

    public void refreshPhoto() {
        loadPhoto(photoFile);
    }

    public void loadPhoto(final File file) {
        // A null file leaves photoFile untouched and only shows personalize_photo_error.
        if (null != file) {
            this.photoFile = file;
            Bitmap resizedBitmap = null;
            try {
                // The bitmap is decoded using the screen's display metrics, then handed to the
                // cache loader to be written as a jpg with the EDIT_PROFILE_THUMBNAIL suffix. The
                // spinner is shown while that load runs.
                resizedBitmap = BitmapDecoder.decodeFile(photoFile, getResources().getDisplayMetrics());
            } catch (IOException e) {
                showImageError(e);
            }
            showSpinner();
            mCacheFileCallbacks.startLoadBitmap(getLoaderManager(), resizedBitmap, FileFromSuffix.EDIT_PROFILE_THUMBNAIL, "jpg", true);
        } else {
            showToast(R.string.personalize_photo_error);
        }
    }

    private CacheFileCallback createCacheCallback() {
        return new CacheFileCallbackImpl(this);
    }

    protected void showImageError(final Exception e) {
        UaLog.error("setImageViewContent error", e);
        mChoosePhotoText.setVisibility(View.GONE);
        mSetProfileCheck.setVisibility(View.VISIBLE);
    }

    public boolean isSetupComplete() {
        // Delegates to the hosting PersonalizeActivity. It returns false when the fragment sits in
        // another activity or is detached, since instanceof is false for null.
        if (getActivity() instanceof PersonalizeActivity) {
            return ((PersonalizeActivity) getActivity()).createUpgradeLoaderCallbacks();
        }
        return false;
    }

    private String getStringRes(int resid) {
        return getResources().getString(resid);
    }

    private UserLoaderCallback createUserCallback() {
        return new UserCallbackImpl(this);
    }
}
