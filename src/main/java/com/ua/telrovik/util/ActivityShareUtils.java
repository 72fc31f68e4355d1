package com.ua.telrovik.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ua.zenvenix.activitystory.ActivityStory;

import java.io.File;

/**
 * The post, profile and report screens' names for ShareUtils' work: taking and picking photos
 * and videos, sharing posts and the app, and e-mailing a report.
 */
public class ActivityShareUtils {

    /**
     * Starts the camera for a photo and returns the file it will write.
     */
    public static File launchPhotoCamera(FragmentActivity activity, int requestCode) {
        return ShareUtils.invokeCamera(activity, requestCode);
    }

    public static File startCameraForResult(FragmentActivity activity, int requestCode) {
        return ShareUtils.invokeCamera(activity, requestCode);
    }

    public static File createPhotoFile(FragmentActivity activity, int requestCode) {
        return ShareUtils.invokeCamera(activity, requestCode);
    }

    public static File launchVideoCamera(FragmentActivity activity, int requestCode) {
        return ShareUtils.invokeVideoCamera(activity, requestCode);
    }

    public static void pickPhotoFromGallery(FragmentActivity activity, int requestCode) {
        ShareUtils.invokePhotoGallery(activity, requestCode);
    }

    public static void shareStory(Activity activity, ActivityStory story) {
        ShareUtils.sharePost(activity, story);
    }

    public static String getStoryUrl(Context context, ActivityStory story) {
        return ShareUtils.getPostShareUrl(context, story);
    }

    public static boolean canShareToInstagram(Activity activity) {
        return ShareUtils.isInstagramInstalled(activity);
    }

    public static void shareInvite(Activity activity) {
        ShareUtils.shareAppInvite(activity);
    }

    public static void sendEmail(Context context, String subject, String message, String to,
                                 String cc, String bcc, String attachmentLocalPath) {
        ShareUtils.sendEmailWithAttachment(context, subject, message, to, cc, bcc, attachmentLocalPath);
    }
}
