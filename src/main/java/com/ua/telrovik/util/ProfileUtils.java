package com.ua.telrovik.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.listeners.FriendRequestListener;
import com.ua.telrovik.dashboard.listeners.PageFollowListener;
import com.ua.telrovik.ui.widget.SuffixEditText;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;

/**
 * Static helpers for profile display, input validation and friend and page actions; the class
 * holds no state.
 */
public class ProfileUtils {
    private static final int REQUIRED_PASSWORD_LENGTH = 6;

    /**
     * @param imageUrl A {@link com.ua.zenvenix.ImageUrl} that we would like to display.
     * @return The {@link java.net.URL} as a string, which we should be using to load our profile picture.
     */
    public static String getPictureUrl(Context context, ImageUrl imageUrl) {
        // A null imageUrl gives "", so callers can test the result with TextUtils.isEmpty and need
        // no null check.
        String imageUrlString = "";

        if (imageUrl != null) {
            imageUrlString = imageUrl.getMedium();

            // Screens at DENSITY_XHIGH (320 dpi) or denser get the large image instead of the
            // medium one. When no large URL exists, the medium one is kept.
            if (context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH
                    && !TextUtils.isEmpty(imageUrl.getLarge())) {
                imageUrlString = imageUrl.getLarge();
            }
        }

        // Don't return nulls here.
        if (imageUrlString == null) {
            imageUrlString = "";
        }

        return imageUrlString;
    }

    /**
     * Loads either a large or medium picture, depending on the screen density of the device.
     *
     * @param imageView The {@link android.widget.ImageView} that the profile picture should be applied to.
     * @param imageUrl The {@link ImageUrl} that leads to the image that you would like to display.
     */
    public static void loadProfilePic(Context context, ImageView imageView, ImageUrl imageUrl) {
        loadProfilePic(context, imageView, ProfileUtils.getPictureUrl(context, imageUrl));
    }

    /**
     * @param details a String url path to the location on the API of the image that you want to load
     */
    public static void loadProfilePic(Context context, ImageView imageView, String details) {
        // This chain runs on every call, before details is checked. Only the second chain depends
        // on details.
        Picasso.with(context)
                .load(R.drawable.profile_placeholder)
                .transform(new CircleTransform())
                .into(imageView);
        if (!TextUtils.isEmpty(details)) {
            Picasso.with(context)
                    .load(details)
                    .transform(new CircleTransform())
                    .fit()
                    .centerCrop()
                    .stableKey(details)
                    .into(imageView);
        } else {
            UaLog.warn("ProfileUtils.loadProfilePic: imageUrl was empty");
        }
    }

    /**
     * Invalidate the profile picture's cache.
     * @param imageUrl The {@link ImageUrl} that leads to the image that you would like to invalidate.
     */
    public static void invalidateProfilePic(Context context, ImageUrl imageUrl) {
        // getPictureUrl never returns null, so from this overload the null check below always
        // passes, even for "".
        invalidateProfilePic(context, ProfileUtils.getPictureUrl(context, imageUrl));
    }

    public static void invalidateProfilePic(Context context, String details) {
        // Null details skip the call, but an empty string is still passed on.
        if(details != null) {
            Picasso.with(context).invalidate(details);
        }
    }

    /**
     * Utility to get a formatted location from a friend.
     *
     * <p/>
     * The only time we should show the State is if both users are in the U.S. or Canada;
     * otherwise the country is shown.
     *
     * If there is no location information, this will return empty string.
     *
     * @param currentUser The {@link User} that we would like to apply as the location's focus.
     * @param user The {@link Location} whose information we would like to format.
     * @return The {@link String} that represents the formatted location.
     */
    public static String getLocation(User currentUser, Location user) {
        String location = "";

        // Without a country nothing is shown, even when the locality and region are set.
        if (user != null && !TextUtils.isEmpty(user.getCountry())) {
            // The region replaces the country only when both users are in the US or Canada. A null
            // currentUser always gets the country. Example: two US users see "Portland, OR", while
            // a viewer in another country sees "Portland, US".
            if (isLocationInNorthAmerica(user) && currentUser != null && isBothUsersInNorthAmerica(currentUser.getLocation(), user)) {
                location = createLocationBuilder(user.getLocality(), user.getRegion());
            }
            else {
                location = createLocationBuilder(user.getLocality(), user.getCountry());
            }
        }

        return location;
    }

    /**
     * Utility that creates a location string from two arguments and includes a
     * comma in between if two valid entries are found.<br/>
     * <br/>
     * Examples:<br/>
     * "Portland" (missing State)<br/>
     * "OR" (missing City)<br/>
     * "Portland, OR" (both City and State found)
     *
     * @param valueOne Top level value such as City.
     * @param valueTwo Secondary value such as State or Country.
     * @return Formatted string that may or may not include a comma.
     */
    private static String createLocationBuilder(String valueOne, String valueTwo) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(valueOne)) {
            sb.append(valueOne);
        }

        // The separator is added only when both parts are non-empty. With both parts empty the
        // result is "".
        if (!TextUtils.isEmpty(valueOne) && !TextUtils.isEmpty(valueTwo)) {
            sb.append(", ");
        }

        if (!TextUtils.isEmpty(valueTwo)) {
            sb.append(valueTwo);
        }

        return sb.toString();
    }

    /**
     * Checks to see if {@link #isLocationInNorthAmerica} is true for both the current user and the user to match.
     *
     * @param currentUserLocation The {@link Location} whose information we would like to compare to
     *                            the user.
     * @param userLocation The {@link Location} whose information we would like to compare to
     *                     check against the current user.
     * @return True if the current user and the user to match are both known to be in North America.
     */
    public static boolean isBothUsersInNorthAmerica(Location currentUserLocation, Location userLocation) {
        return isLocationInNorthAmerica(currentUserLocation) && isLocationInNorthAmerica(userLocation);
    }

    /**
     * Checks if the supplied {@link Location} is in North America.
     *
     * @param user The {@link Location} whose information we would like to get.
     * @return True if in North America. False otherwise.
     */
    public static boolean isLocationInNorthAmerica(Location user) {
        boolean isLocationInNorthAmerica = false;

        // The match is exact and case-sensitive against "US" and "CA", so "us" or "USA" count as
        // outside.
        if (user != null && user.getCountry() != null) {
            if (user.getCountry().equals("US") || user.getCountry().equals("CA")) {
                isLocationInNorthAmerica = true;
            }
        }

        return isLocationInNorthAmerica;
    }

    /**
     * @param user The {@link User} whose name we would like to get.
     * @return A String representing the user's name
     */
    public static String getNameFromUser(User user) {
        String name;

        // user must not be null. With no display name, the first name must be non-null, because
        // the StringBuilder constructor rejects null. A null last name is left out, giving "First"
        // instead of "First Last".
        if (StringUtils.isEmpty(user.getDisplayName())) {
            StringBuilder stringBuilder = new StringBuilder(user.getFirstName());
            if (user.getLastName() != null) {
                stringBuilder.append(" ").append(user.getLastName());
            }
            name = stringBuilder.toString();
        }
        else {
            name = user.getDisplayName();
        }

        return name;
    }

    /**
     * @param pageName The name of the page whose name we want to find.
     * @return A String representing the name of the page
     */
    public static String getPageFirstName (String pageName) {
        // split drops trailing empty strings. A name made only of spaces gives an empty array, so
        // the whole name is returned. A leading space makes "" the first element. A null name
        // throws.
        String[] nameArray = pageName.split(" ");

        if (nameArray.length > 0){
            return nameArray[0];
        }

        return pageName;
    }

    /**
     * A utility method used to easily add new friend.
     *
     * @param context The {@link android.content.Context} used to get access to resources.
     * @param userRef The {@link EntityRef} for the user that we would like to add as a friend
     *                to the current user.
     * @param listener The {@link FriendRequestListener} that acts as a callback for cases
     *                 when adding a new friend.
     */
    public static void addNewFriend(Context context,  Ua uaSdk, EntityRef<User> userRef, final FriendRequestListener listener) {
        final String message = context.getString(R.string.friend_request);

        // One listener method runs per callback: onRequestSent on success, onRequestFailed
        // whenever any exception is reported.
        uaSdk.getFriendshipManager().createNewFriendRequest(userRef, message, new CreateCallback<Friendship>() {
            @Override
            public void onCreated(Friendship friendship, UaException e) {
                if (e == null) {
                    listener.onRequestSent();
                }
                else {
                    listener.onRequestFailed();
                }
            }
        });
    }

    /**
     * A utility method used to quickly follow a page
     *
     * @param mUaSdk The utility used to add a follow to a page.
     * @param pageRef The {@link EntityRef<Page>} for the page we would like to follow
     * @param listener The {@link PageFollowListener} that acts as a callback for cases
     *                when following a page.
     */
    public static void followPage(final Ua mUaSdk, final EntityRef<Page> pageRef, final PageFollowListener listener){
        mUaSdk.getPageManager().createPageFollow(pageRef, mUaSdk.getUserManager().getCurrentUserRef(), new CreateCallback<PageFollow>() {
            @Override
            public void onCreated(PageFollow entity, UaException e) {
                // The create result is ignored. The follow state is fetched again, so the listener
                // reports what the server holds whether or not the create failed.
                checkIsFollowing(mUaSdk, pageRef, listener);
            }
        });
    }

    public static void checkIsFollowing(Ua ua, EntityRef<Page> pageRef, final PageFollowListener listener){
        ua.getPageManager().fetchIsFollowingPage(ua.getUserManager().getCurrentUserRef(), pageRef, new FetchCallback<EntityList<PageFollow>>() {
            @Override
            public void onFetched(EntityList<PageFollow> entity, UaException e) {
                if (e == null) {
                    // Any follow record for this user and page counts as following.
                    if (entity.getTotalCount() > 0){
                        listener.onFollowing();
                    }
                    else {
                        listener.onNotFollowing();
                    }
                }
                else {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Utility to determine if someone is old enough to use Record.
     *
     * @param birthDate The Date the user reports when they were born.
     * @return Result that tells whether a user is old enough to use Record.
     */
    public static boolean validateUserOldEnough(Date birthDate) {
        // birthDate must not be null here, because Calendar.setTime dereferences it. Only the
        // LocalDate overload accepts null.
        LocalDate localBirthday = getLocalDateFromDate(birthDate);
        return validateUserOldEnough(localBirthday);
    }

    /**
     * Utility to determine if someone is old enough to use Record.
     *
     * @param birthDate The LocalDate the user reports when they were born.
     * @return Result that tells whether a user is old enough to use Record.
     */
    public static boolean validateUserOldEnough(LocalDate birthDate) {
        int age = getAge(birthDate);
        // Thirteen is the minimum age. A null birthday gives -1 and fails.
        return age >= 13;
    }

    /**
     * Helper method to calculate the age that corresponds to the date
     *
     * @param date The date of the birthday
     *
     * @return the age as an int
     */
    public static int getAge(LocalDate date) {

        // A null date gives -1, which validateUserOldEnough treats as too young.
        int age = -1;

        if (date != null) {
            Calendar dob = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            // Calendar is lenient, so a 29 February birthday set in a non-leap year rolls to 1
            // March, and the age only rises on that day. The month is the zero-based Calendar
            // value that getLocalDateFromDate stored, so both methods use the same numbering.
            dob.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
            age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            // Age is the year difference, minus one if this year's birthday has not come yet.
            // Example: born in June, today is May thirteen years later, so 13 - 1 = 12.
            if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                age--;
            } else if (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
        }

        return age;
    }

    /**
     * Utility to translate a Date object to a LocalDate object, so that it can be properly consumed by Android SDK.
     * @param date The date representation of the date of birth of the user.
     * @return The {@link LocalDate} representation of the date of birth of the user.
     */
    public static LocalDate getLocalDateFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based (January is 0) and is stored unchanged. getAge passes it
        // straight back into Calendar.set.
        return new LocalDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * Utility to determine whether an email address is valid.
     *
     * @param emailAddress The email address of the user.
     * @return The result that tells us whether a user has entered a valid email address.
     */
    public static boolean isEmailAddressValid(String emailAddress) {
        // The whole string must match EMAIL_ADDRESS. A null address throws.
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(emailAddress);
        return matcher.matches();
    }

    /**
     * Utility to determine whether the password is valid.
     *
     * @param password The password of the user.
     * @return The result that tells us whether a user password is valid.
     */
    public static boolean isPasswordValid(String password) {
        // Length counts chars, so six characters is the minimum. Null and "" fail.
        return !TextUtils.isEmpty(password) && password.length() >= REQUIRED_PASSWORD_LENGTH;
    }

    /**
     * Method to check whether the user has already set their weight
     *
     * @param user the {@link com.ua.zenvenix.user.User} object that the call will check the weight on
     *
     * @return {@code true} if the weight has been set, {@code false} otherwise
     */
    public static boolean isWeightSet(User user) {
        boolean result = false;
        // user must not be null, here and in isHeightSet.
        if (user.getWeight() != null) {
            result = true;
        }
        return result;
    }

    /**
     * Method to check whether the user has already set their height
     *
     * @param user the {@link com.ua.zenvenix.user.User} object that the call will check the height on
     *
     * @return {@code true} if the height has been set, {@code false} otherwise
     */
    public static boolean isHeightSet(User user) {
        boolean result = false;
        if (user.getHeight() != null) {
            result = true;
        }
        return result;
    }

    /**
     * Method to check whether the user has already set both their weight and their height
     *
     * @param user the {@link com.ua.zenvenix.user.User} object that the call will check the weight and
     *             height on
     *
     * @return {@code true} if both values have been set, {@code false} otherwise
     */
    public static boolean isWeightAndHeightSet(User user) {
        boolean result = false;
        if (isWeightSet(user) && isHeightSet(user)) {
            result = true;
        }
        return result;
    }

    /**
     * Method to check whether the phone's timezone differs from the timezone stored on the user
     *
     * @param user the user object that we use to check against
     *
     * @return {@code true} if the timezone was different, {@code false} otherwise
     */
    public static boolean hasTimezoneChanged(User user) {
        boolean result = false;
        String timeZone = TimeZone.getDefault().getID();
        // A missing user or a missing stored zone counts as changed. Zone IDs are compared
        // ignoring case.
        if (user == null || user.getTimeZone() == null || !user.getTimeZone().equalsIgnoreCase(timeZone)) {
            return true;
        }
        return result;
    }

    /**
     * Method to set the text for a height TextView based on the height in feet and inches
     *
     * @param inches    an int representing the number of inches
     * @param feet      an int representing the number of feet
     * @param textView  the TextView that should be set
     */
    public static void setFeetAndInches(int feet, int inches, TextView textView, String imperialHeight) {
        // Under three feet, or with negative inches, the height counts as unset and the fallback
        // text is shown. Example: 5 and 11 show 5' 11".
        if (feet >= 3 && inches >= 0) {
            textView.setText(feet + "' " + inches + "\"");
        }
        else {
            textView.setText(imperialHeight);
        }
    }

    /**
     * Method to set the text for a height EditText based on the height in feet and inches
     *
     * @param inches  an int representing the number of inches
     * @param feet    an int representing the number of feet
     * @param editText    the EditText that should be set
     */
    public static void setFeetAndInches(int feet, int inches, SuffixEditText editText, String imperialHeight) {
        if (feet >= 3 && inches >= 0) {
            // The inch mark goes into the suffix, so the editable text stays "5' 11". The fallback
            // branch leaves any earlier suffix in place.
            editText.setSuffixString("\"");
            editText.setText(feet + "' " + inches);
        }
        else {
            editText.setText(imperialHeight);
        }
    }

    /**
     * Method to set the text for a height TextView based on the height in centimeters
     *
     * @param centimeters    an int representing the height in centimeters
     * @param textView  the TextView to set
     */
    public static void setCm(int centimeters, TextView textView, String metricHeight){
        // Below 99 cm the height counts as unset and the fallback is shown. The same threshold
        // applies in the EditText overload.
        if (centimeters >= 99) {
            textView.setText(centimeters + " cm");
        }
        else {
            textView.setText(metricHeight);
        }
    }

    /**
     * Method to set the text for a height EditText based on the height in centimeters
     *
     * @param centimeters    an int representing the height in centimeters
     * @param editText  the EditText to set
     */
    public static void setCm(int centimeters, SuffixEditText editText, String metricHeight){
        if (centimeters >= 99) {
            editText.setSuffixString(" cm");
            editText.setText(String.valueOf(centimeters));
        }
        else {
            editText.setText(metricHeight);
        }
    }

    /**
     * Method to set the text for a weight TextView based on the weight in pounds
     *
     * @param pounds    a double representing the weight in pounds
     * @param textView  the TextView to set
     */
    public static void setPounds(double pounds, TextView textView, String imperialWeight) {
        // The threshold is checked on the value returned by ConversionUtils.round, not on the raw
        // input. Formatting a double always shows a decimal, e.g. "40.0 lbs".
        final double weight = ConversionUtils.round(pounds, 1);
        if (weight >= 40) {
            textView.setText(weight + " lbs");
        }
        else {
            textView.setText(imperialWeight);
        }
    }

    /**
     * Method to set the text for a weight EditText based on the weight in pounds
     *
     * @param pounds    a double representing the weight in pounds
     * @param editText  the EditText to set
     */
    public static void setPounds(double pounds, SuffixEditText editText, String imperialWeight) {
        final double weight = ConversionUtils.round(pounds, 1);
        if (weight >= 40) {
            editText.setSuffixString(" lbs");
            editText.setText(String.valueOf(weight));
        }
        else {
            editText.setText(imperialWeight);
        }
    }

    /**
     * Method to set the text for a weight EditText based on the weight in kilograms
     *
     * @param kilos    a double representing the weight in kilograms
     * @param editText  the EditText to set
     */
    public static void setKg(double kilos, SuffixEditText editText, String metricWeight) {
        final double weight = ConversionUtils.round(kilos, 1);
        // Under 18 kg the weight counts as unset. The suffix is set only on the valid branch.
        if (weight >= 18) {
            editText.setSuffixString(" kg");
            editText.setText(String.valueOf(weight));
        }
        else {
            editText.setText(metricWeight);
        }
    }

    /**
     * Method to set the text for a weight TextView based on the weight in kilograms
     *
     * @param kilos    a double representing the weight in kilograms
     * @param textView  the TextView to set
     */
    public static void setKg(double kilos, TextView textView, String metricWeight) {
        setKg(kilos, textView, metricWeight, true);
    }

    public static void setKg(double kilos, TextView textView, String metricWeight, boolean shouldSetUnits) {
        final double weight = ConversionUtils.round(kilos, 1);
        if (weight >= 18) {
            // With shouldSetUnits false only the number is shown, e.g. "72.5".
            textView.setText(shouldSetUnits ? weight + " kg" : String.valueOf(weight));
        } else {
            textView.setText(metricWeight);
        }
    }

    /**
     * Method to get the optimum body fat percentage range based on the gender passed in
     *
     * @param gender the gender that we want the range for
     * @param age the age of the user
     * @return Pair<Integer, Integer> with first being the bottom of the range, and second
     *                                being the top of the range.
     */
    public static Pair<Integer,Integer> getAthleticBodyFatPercent(Gender gender, int age) {
        int topOfRange;
        int bottomOfRange;

        if(gender == Gender.MALE) {
            // The age bands are half-open: 28 falls in the youngest band, 29 through 48 in the
            // middle band, and 49 and above in the oldest. Any gender other than MALE, null
            // included, uses the second table.
            if (age < 29) {
                bottomOfRange = 9;
                topOfRange = 16;
            } else if (age < 49) {
                bottomOfRange = 13;
                topOfRange = 20;
            } else {
                bottomOfRange = 17;
                topOfRange = 23;
            }
        }
        else {
            if (age < 29) {
                bottomOfRange = 17;
                topOfRange = 22;
            } else if (age < 49) {
                bottomOfRange = 20;
                topOfRange = 26;
            } else {
                bottomOfRange = 24;
                topOfRange = 29;
            }
        }

        return new Pair<>(bottomOfRange, topOfRange);
    }

    /**
     * Method to get the recommended body fat percentage range based on the gender passed in
     *
     * @param gender the gender that we want the range for
     * @param age the age of the user
     * @return Pair<Integer, Integer> with first being the bottom of the range, and second
     *                                being the top of the range.
     */
    public static Pair<Integer,Integer> getRecommendedBodyFatPercent(Gender gender, int age) {
        int topOfRange;
        int bottomOfRange;

        if(gender == Gender.MALE) {
            // The bands and lower bounds match getAthleticBodyFatPercent; only the upper bounds
            // are wider.
            if (age < 29) {
                bottomOfRange = 9;
                topOfRange = 22;
            } else if (age < 49) {
                bottomOfRange = 13;
                topOfRange = 26;
            } else {
                bottomOfRange = 17;
                topOfRange = 28;
            }
        }
        else {
            if (age < 29) {
                bottomOfRange = 17;
                topOfRange = 30;
            } else if (age < 49) {
                bottomOfRange = 20;
                topOfRange = 32;
            } else {
                bottomOfRange = 24;
                topOfRange = 36;
            }
        }

        return new Pair<>(bottomOfRange, topOfRange);
    }

    /**
     * Split name into first and last name
     *
     * @param name the name of a user
     *
     * @return a String array with the first name at index 0 and last at index 1
     */
    public static String[] getSplitName(String name) {
        String[] splitName = {"", ""};
        if (!TextUtils.isEmpty(name)) {
            // The split is at the last space, so earlier words stay in the first name: "A B C"
            // gives "A B" and "C".
            final int lastSpace = name.lastIndexOf(' ');
            // With a space only at index 0, or no space at all, the whole name becomes the first
            // name. A trailing space leaves the last name "". Null or "" gives two empty strings.
            if (lastSpace > 0) {
                splitName[0] = name.substring(0, lastSpace);
                splitName[1] = name.substring(lastSpace+1);
            } else {
                splitName[0] = name;
            }
        }
        return splitName;
    }
}
