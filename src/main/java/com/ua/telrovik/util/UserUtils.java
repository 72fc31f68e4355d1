package com.ua.telrovik.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.user.User;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

/**
 * What the screens show of a user: name, place, profile photo, height and weight, and the
 * checks made on a user's details before they are saved or used.
 */
public class UserUtils {

    /**
     * The youngest age at which an account may be made.
     */
    static final int MINIMUM_AGE = 13;

    // Names and places.

    public static String getDisplayName(User user) {
        return user == null ? "" : user.getDisplayName();
    }

    /**
     * The first word of a name, as in "Sam's feed"; null for no name.
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String trimmed = name.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    /**
     * "Locality, Region" with the parts that are known; empty for no place.
     */
    public static String formatLocation(Location location) {
        if (location == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        append(text, location.getLocality());
        append(text, location.getRegion());
        if (text.length() == 0) {
            append(text, location.getCountry());
        }
        return text.toString();
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(part);
        }
    }

    // Photos.

    public static String getProfilePhotoUrl(Context context, ImageUrl photo) {
        return photo == null || photo.getMedium() == null ? "" : photo.getMedium();
    }

    public static String getProfilePhoto(Context context, ImageUrl photo) {
        return getProfilePhotoUrl(context, photo);
    }

    public static String getPhotoUrl(Context context, ImageUrl photo) {
        return photo == null || photo.getLarge() == null ? "" : photo.getLarge();
    }

    /**
     * A square of the screen's width, for a photo shown across it.
     */
    public static String getCustomImageUrl(Context context, ImageUrl photo) {
        if (photo == null) {
            return "";
        }
        int size = DisplayUtils.getScreenWidth(context);
        return photo.getCustom(size, size);
    }

    public static Uri getProfilePictureUri(Context context, ImageUrl photo) {
        String url = getProfilePhotoUrl(context, photo);
        return url.isEmpty() ? null : Uri.parse(url);
    }

    public static String resolveImageUrl(Context context, ImageUrl photo) {
        return getProfilePhotoUrl(context, photo);
    }

    public static String resolveImageUrl(Context context, String url) {
        return url == null ? "" : url;
    }

    /**
     * Shows the image at the url in a circle; the placeholder stands in while it loads and when
     * there is none.
     */
    public static void loadImage(Context context, ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(view);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.profile_placeholder)
                    .transform(new CircleTransform()).into(view);
        }
    }

    public static void loadImage(Context context, ImageView view, ImageUrl photo) {
        loadImage(context, view, getProfilePhotoUrl(context, photo));
    }

    public static void loadProfileImage(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void loadProfilePhoto(Context context, ImageView view, ImageUrl photo) {
        loadImage(context, view, photo);
    }

    public static void loadProfilePhoto(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void loadUserProfilePhoto(Context context, ImageView view, ImageUrl photo) {
        loadImage(context, view, photo);
    }

    // Checks.

    public static boolean hasHeightAndWeight(User user) {
        return user != null && user.getHeight() != null && user.getHeight() > 0
                && user.getWeight() != null && user.getWeight() > 0;
    }

    /**
     * Energy burned can be worked out for a user whose height, weight and gender are known.
     */
    public static boolean hasEnergyExpendedData(User user) {
        return hasHeightAndWeight(user) && user.getGender() != null;
    }

    public static boolean canCalculateCalories(User user) {
        return hasEnergyExpendedData(user) && user.getBirthdate() != null;
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A birth date is valid when it is past and the user has turned the minimum age.
     */
    public static boolean isValidBirthdate(Date birthdate) {
        if (birthdate == null) {
            return false;
        }
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -MINIMUM_AGE);
        return !birthdate.after(latest.getTime());
    }

    // Height and weight.

    public static void setMetricHeightText(int centimeters, TextView view) {
        view.setText(String.format(Locale.getDefault(), "%d cm", centimeters));
    }

    public static void showMetricHeight(int centimeters, TextView view) {
        setMetricHeightText(centimeters, view);
    }

    public static void setImperialHeightText(int feet, int inches, TextView view) {
        view.setText(String.format(Locale.getDefault(), "%d' %d\"", feet, inches));
    }

    public static void showImperialHeight(int feet, int inches, TextView view) {
        setImperialHeightText(feet, inches, view);
    }

    public static void setMetricWeightText(double kilograms, TextView view) {
        view.setText(String.format(Locale.getDefault(), "%.1f %s", kilograms,
                view.getContext().getString(R.string.metric_kilograms)));
    }

    public static void showMetricWeight(double kilograms, TextView view) {
        setMetricWeightText(kilograms, view);
    }

    public static void setImperialWeightText(double pounds, TextView view) {
        view.setText(String.format(Locale.getDefault(), "%.1f %s", pounds,
                view.getContext().getString(R.string.imperial_pounds)));
    }

    public static void showImperialWeight(double pounds, TextView view) {
        setImperialWeightText(pounds, view);
    }

    // Saving, through the profile observables.

    public static Observable getSaveUserProfileObservable(User user, Uri profilePictureUri, Double weight, boolean makeSynchronized) {
        return com.ua.telrovik.util.sharedpref.UserUtils.getSaveUserProfileObservable(user, profilePictureUri, weight, makeSynchronized);
    }

    public static Observable getLogHeightAndWeightObservable(User user, Double height, Double weight, Date measuredAt) {
        return com.ua.telrovik.util.sharedpref.UserUtils.getLogHeightAndWeightObservable(user, height, weight, measuredAt);
    }

    public static void saveHeightAndWeight(User user, Double height, Double weight) {
        com.ua.telrovik.util.sharedpref.UserUtils.saveHeightAndWeight(user, height, weight);
    }
}
