/*
 * Builds Android intents that share content, pick media from the gallery or camera, send email and
 * open the store listing, plus helpers that name output files and check file types. Each share
 * method wraps an ACTION_SEND intent in a chooser, either its own or the one built by
 * shareUrlPost, and share URLs are assembled by appending ids or aliases to the base_share_url
 * string. Camera captures first get a timestamped file from getSharedImagesDirectory and
 * getNewMediaFilePath. The camera then receives a FileProvider URI for that file under
 * FILE_PROVIDER_AUTHORITY, and the File is returned so the caller can read it when the activity
 * result arrives. Uploadable media is judged by extension through getExtensionFromUri and the two
 * supported-type arrays.
 */
package com.ua.telrovik.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryPageActor;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

import java.io.File;

public class ShareUtils {

    /**
     * getNewMediaFilePath joins this subfolder to the storage directory by plain string
     * concatenation, so the leading slash is what separates the two.
     */
    public static final String UNDER_ARMOUR_FOLDER = "/UnderArmour";
    /**
     * Every FileProvider.getUriForFile call here passes this authority, and that call throws
     * IllegalArgumentException unless a provider with this authority is configured to cover the
     * file's directory.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ua.telrovik.fileprovider";
    /**
     * Subfolder of the app's internal files directory where camera captures are written, created
     * on demand by getSharedImagesDirectory.
     */
    private static final String SHARED_IMAGES_FOLDER = "sharedImages";
    public static final String TYPE_TEXT_PLAIN = "text/plain";

    public static final String UASHOP_APP_DOWNLOAD_URL = "https://c00.adobe.com/v3/APP_ID_PLACEHOLDER/start?a_dl=LINK_ID_PLACEHOLDER";

    /**
     * isSupportedVideoType matches against this list exactly and case-sensitively. It also lists
     * audio extensions such as mp3 and aac, so isSupportedUploadableMedia accepts those files too.
     */
    public static final String[] SUPPORTED_VIDEO_FILE_TYPES =
            {"wmv", "avi", "mov", "moov", "mpg", "mpeg", "m2t", "m2v", "vob",
                    "flv", "mp4", "mpg4", "mkv", "asf", "m4v", "m2p",
                    "3gp", "3gpp", "3g2", "f4v", "mp3", "m4a", "wma", "aac"
            };

    /**
     * The trailing comma adds no element, so there are three entries. Matching is case-sensitive,
     * so an extension such as "JPG" is not found.
     */
    public static final String[] SUPPORTED_PHOTO_FILTER_TYPES =
            {"jpg", "png", "jpeg",};

    /**
     * Compared by substring against Build.MODEL, so a model string such as "GT-N7100" also matches
     * the entry "GT-N710".
     */
    public static final String[] NO_VIDEO_EXTRA_OUTPUT_MODEL_NAMES =
            {"GT-I8190", "GT-N710", "LG-D802", "HTC Desire C"};

    /**
     * Returns false as soon as the device model contains any listed name, and true only when none
     * of them matches.
     */
    public static boolean isVideoExtraOutputSupportedDevice () {
        boolean isVideoExtraOutputSupported = true;

        for (String noVideoExtraOutputModel : NO_VIDEO_EXTRA_OUTPUT_MODEL_NAMES) {
            if (Build.MODEL.contains(noVideoExtraOutputModel)) {
                isVideoExtraOutputSupported = false;
                break;
            }
        }

        return isVideoExtraOutputSupported;
    }

    @Deprecated
    public static void shareActigraphyImage(FragmentActivity activity, Uri uri, EntityRef<User> user) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The activity passed in already has a task, so adding NEW_TASK has no effect on where the
        // chooser opens.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_actigraphy_subject));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The shared text is the user's profile link built by getUserShareUrl.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getUserShareUrl(activity, user));
        sharingIntent.putExtra("local_cached_supported_image", true);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_to)));
    }

    public static void shareDashboardWheelImage(final FragmentActivity activity, final Uri uri) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("image/jpeg");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_dashboard_wheel_text));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

        sharingIntent.putExtra("local_cached_supported_image", true);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_to)));

    }

    private static String getUserShareUrl(Context context, EntityRef<User> user) {
        // Appends "u/" and the id directly to the base string; for example, id 42 gives base plus
        // "u/42", so any separator has to be part of the base string itself.
        return context.getString(R.string.base_share_url) + "u/" + user.getId();
    }

    public static void invokeVideoGallery(FragmentActivity activity, int requestCode) {
        activity.startActivityForResult(Intent.createChooser(getGalleryIntent("video/*"),
                activity.getResources().getString(R.string.write_post_select_video)), requestCode);
    }

    public static void invokePhotoGallery(FragmentActivity activity, int requestCode) {
        activity.startActivityForResult(Intent.createChooser(getGalleryIntent("image/*"),
                activity.getResources().getString(R.string.write_post_select_picture)), requestCode);
    }

    /**
     * EXTRA_ALLOW_MULTIPLE only asks the picker to allow several items. The number 10 is merely
     * formatted into the chooser title, and nothing here limits how many items come back.
     */
    public static void invokeMultiPhotoGallery(FragmentActivity activity, int requestCode) {
        Intent intent = getGalleryIntent("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(
                Intent.createChooser(intent,
                        String.format(activity.getResources().getString(R.string.write_post_select_multi_picture), Integer.valueOf(10))),
                requestCode);
    }

    /**
     * CATEGORY_OPENABLE restricts results to content that can be opened as a stream.
     * EXTRA_MIME_TYPES repeats the single type so that pickers that read that extra apply the same
     * filter.
     */
    private static Intent getGalleryIntent(String contentType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{contentType});
        return intent;
    }

    /**
     * The output file is not created here; the camera writes to the EXTRA_OUTPUT URI. The caller
     * must keep the returned File, because the result intent may carry no data. The path ends up
     * under the shared images folder plus the UNDER_ARMOUR_FOLDER subfolder that
     * getNewMediaFilePath adds.
     */
    public static File invokeCamera(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = getNewMediaFilePath(getSharedImagesDirectory(activity), "jpg");
        Uri uriForFile = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        activity.startActivityForResult(intent, requestCode);
        return imageFile;
    }


    /**
     * Works like invokeCamera but asks for an mp4 file. The same directory and authority apply, so
     * the FileProvider paths must cover this file as well.
     */
    public static File invokeVideoCamera(FragmentActivity activity, int requestCode) {
        File videoFile = ShareUtils.getNewMediaFilePath(getSharedImagesDirectory(activity), "mp4");

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri videoUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, videoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        activity.startActivityForResult(intent, requestCode);
        return videoFile;
    }

    /**
     * Passes no EXTRA_OUTPUT, so the camera chooses where to store the video, and the caller has
     * to take its location from the result intent instead of a returned File.
     */
    public static void invokeVideoCameraNoExtraOutput(FragmentActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }

    /**
     * Expects one of the Environment DIRECTORY_* names as the type. When external storage is not
     * mounted, it falls back to the app's cache directory and ignores the type.
     */
    public static File getStorageDirectory(Context context, String type) {
        File storageDirectory;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDirectory = Environment.getExternalStoragePublicDirectory(type);
        } else {
            storageDirectory = context.getCacheDir();
        }
        return storageDirectory;
    }

    /**
     * Only builds a path and never creates the file. For example, a storage directory
     * "/data/files/sharedImages", the extension "jpg" and a clock of 1000 give ".../sharedImages"
     * plus the folder, the fixed prefix and "1000.jpg". Two calls in the same millisecond return
     * the same path.
     */
    public static File getNewMediaFilePath(File storageDirectory, String extension) {
        File file = new File(storageDirectory + UNDER_ARMOUR_FOLDER);
        boolean isDirCreated = true;
        if (!file.exists()) {
            isDirCreated = file.mkdirs();
        }
        File storagePath;
        // If the subfolder could not be made, the file goes directly into the storage directory
        // rather than failing.
        if (isDirCreated) {
            storagePath = new File(
                    storageDirectory.getAbsolutePath() + UNDER_ARMOUR_FOLDER + File.separator + "underarmour" + System.currentTimeMillis() + "." + extension);
        } else {
            storagePath = new File(
                    storageDirectory.getAbsolutePath() + File.separator + "underarmour" + System.currentTimeMillis() + "." + extension);
        }
        return storagePath;
    }

    /**
     * Null or empty fields are simply left off the intent. Address lists are split on commas
     * without trimming, so "a,b" yields "a" and "b" but "a, b" yields "a" and " b".
     */
    public static void sendEmailWithAttachment(Context context, String subject, String message, String to,
                                               String cc, String bcc, String attachmentLocalPath) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        if (!TextUtils.isEmpty(to)) {
            email.putExtra(Intent.EXTRA_EMAIL, to.split(","));
        }
        if (!TextUtils.isEmpty(cc)) {
            email.putExtra(Intent.EXTRA_CC, cc.split(","));
        }
        if (!TextUtils.isEmpty(bcc)) {
            email.putExtra(Intent.EXTRA_BCC, bcc.split(","));
        }
        if (!TextUtils.isEmpty(subject)) {
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(message)) {
            email.putExtra(Intent.EXTRA_TEXT, message);
        }

        if (!TextUtils.isEmpty(attachmentLocalPath)) {
            // The local path is turned into a content URI, so it must lie under a directory the
            // FileProvider covers.
            Uri path = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(attachmentLocalPath));
            email.putExtra(Intent.EXTRA_STREAM, path);
        }
        // setFlags replaces the chooser's flags with NEW_TASK, which lets a non-Activity context
        // start it.
        context.startActivity(Intent.createChooser(email, context.getString(R.string.sendMail))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void sharePost(Activity activity, ActivityStory story) {
        // The URL comes from getPostShareUrl, so a story whose actor is neither a user nor a page
        // shares only the base URL.
        shareUrlPost(activity, getPostShareUrl(activity, story));
    }

    public static boolean isInstagramInstalled(Activity activity) {
        // A non-null launch intent means the package is installed and has a launchable activity.
        Intent instagram = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        return instagram != null;
    }

    /**
     * A null extension returns false, since equals(null) is false for every entry.
     */
    public static boolean isSupportedVideoType(String extension) {
        for (String extPresent : SUPPORTED_VIDEO_FILE_TYPES) {
            if (extPresent.equals(extension)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSupportedPhotoFilterType(String extension) {
        for (String extPresent : SUPPORTED_PHOTO_FILTER_TYPES) {
            if (extPresent.equals(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The URI must have a non-null scheme. For content URIs, the MIME type reported by the
     * resolver is mapped to an extension, so "image/jpeg" gives "jpg". Other URIs take the
     * extension from the URL text. The result may be null when the type is unknown, or empty when
     * the URL has none.
     */
    public static String getExtensionFromUri(Context context, Uri fileUri) {
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        String fileType = "";

        String scheme = fileUri.getScheme();
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cR = context.getContentResolver();
            fileType = mime.getExtensionFromMimeType(cR.getType(fileUri));
        } else {
            fileType = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
        }

        return fileType;
    }

    public static boolean isSupportedUploadableMedia(Context context, Uri fileUri) {
        boolean isSupportedType = false;

        String extension = getExtensionFromUri(context, fileUri);
        // The fallback runs only on null, not on an empty string. For a path
        // "/storage/a/photo.png", the split on dots leaves "png" as the last part; a path with no
        // dot becomes the whole "extension" and fails both checks.
        if (extension == null) {
            String filePath = fileUri.getPath();
            String[] options = filePath.split("\\.");
            if (options.length != 0) {
                extension = options[options.length - 1];
            }
        }

        if (extension != null && (isSupportedPhotoFilterType(extension) || isSupportedVideoType(extension))) {
            isSupportedType = true;
        }

        return isSupportedType;
    }

    public static void shareImageToInstagram(Activity activity, Uri imageUri){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // setPackage restricts delivery to that single package, so the chooser can only offer its
        // activities; isInstagramInstalled checks whether that package exists.
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/jpeg");

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_title)));
    }

    public static void shareChallenge(Activity activity, RecordGroup group) {
        shareUrlPost(activity, getChallegeShareUrl(activity, group));
    }

    public static void shareFeed(Activity activity, Page feed) {
        shareUrlPost(activity, getFeedShareUrl(activity, feed));
    }

    /**
     * Shared by sharePost, shareChallenge and shareFeed, which differ only in how they build the
     * URL.
     */
    private static void shareUrlPost(Activity activity, String url) {
        // The url is attached to the share intent as its text
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(TYPE_TEXT_PLAIN);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_default_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_title)));
    }

    private static String getChallegeShareUrl(Context context, RecordGroup group) {
        // For example, a group ref id of 5 gives base plus "challenge/5".
        return context.getString(R.string.base_share_url) + "challenge/" + group.getGroupRef().getId();
    }

    private static String getFeedShareUrl(Context context, Page feed) {
        // The alias is appended with no prefix or separator, the same form getPostShareUrl uses
        // for page actors.
        return context.getString(R.string.base_share_url) + feed.getAlias();
    }

    /**
     * For a user actor with id 7 and a story id of 99, the result is base plus "u/7/99". For a
     * page actor with alias "team", it is base plus "team/99". Any other actor type returns the
     * base URL alone, without the story id.
     */
    public static String getPostShareUrl(Context context, ActivityStory story) {
        StringBuilder sb = new StringBuilder();

        sb.append(context.getString(R.string.base_share_url));
        ActivityStoryActor actor = story.getActor();
        switch (actor.getType()) {
            case USER:
                sb.append("u/");
                sb.append(story.getActor().getId());
                break;
            case PAGE:
                // The cast relies on actors of type PAGE being ActivityStoryPageActor instances.
                sb.append(((ActivityStoryPageActor)actor).getAlias());
                break;
            default:
                return sb.toString();
        }
        return sb.append("/").append(story.getRef().getId()).toString();
    }

    public static void shareAppInvite(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // don't use an activity that is finishing or destroyed as a context
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(TYPE_TEXT_PLAIN);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.invite_subject));
        // The invite text is a fixed store listing link, not one built from
        // play_store_package_name as openAppInPlayStore does.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ua.telrovik");

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_on)));
    }

    /**
     * Tries the market: scheme first. If no app handles it, ActivityNotFoundException triggers the
     * same listing as a web URL. Both intents add NEW_TASK because the context may not be an
     * Activity.
     */
    public static void openAppInPlayStore(Context context) {
        final String appPackageName = context.getString(R.string.play_store_package_name);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static File getSharedImagesDirectory(Context context){
        File file =  new File(context.getFilesDir(), SHARED_IMAGES_FOLDER);
        // The mkdir result is ignored. One level is enough because getFilesDir already exists, and
        // an existing folder is returned unchanged.
        file.mkdir();
        return file;
    }
}
