package com.ua.telrovik.dashboard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The profile items behind the user, athlete and brand headers: following a page moves that page's
 * follower count once, and an item comes back whole from a parcel (the saved state of a profile).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileItemsTest {

    @Test
    public void followingMovesThePagesFollowerCountOnce() {
        AthleteProfileItem athlete = new AthleteProfileItem();
        athlete.setFollowerCount(10);
        athlete.setFollowCount(3);
        athlete.setFollowing(true);
        athlete.setFollowing(true);
        assertEquals(11, athlete.getFollowerCount());
        assertEquals(3, athlete.getFollowCount());
        athlete.setFollowing(false);
        assertEquals(10, athlete.getFollowerCount());

        BrandProfileItem brand = new BrandProfileItem();
        brand.setFollowCount(4);
        brand.setFollowing(true);
        assertEquals(5, brand.getFollowCount());
        brand.setFollowing(false);
        brand.setFollowing(false);
        assertEquals(4, brand.getFollowCount());
    }

    @Test
    public void itemsComeBackWholeFromAParcel() {
        UserProfileItem user = new UserProfileItem(new LinkEntityRef<User>("7", "/v7.1/user/7/"));
        user.setSubtitle("Ann Lee");
        user.setLocation("Boston, MA");
        user.setSelected(true);
        user.setFollowerCount(2);
        user.setFollowingCount(5);
        user.setFriendshipStatus(FriendshipStatus.PENDING);
        UserProfileItem userBack = roundTrip(user, UserProfileItem.CREATOR);
        assertEquals("7", userBack.getUserRef().getId());
        assertEquals("Ann Lee", userBack.getSubtitle());
        assertEquals("Boston, MA", userBack.getLocation());
        assertTrue(userBack.isSelected());
        assertEquals(2, userBack.getFollowerCount());
        assertEquals(5, userBack.getFollowingCount());
        assertEquals(FriendshipStatus.PENDING, userBack.getFriendshipStatus());

        AthleteProfileItem athlete = new AthleteProfileItem();
        athlete.setName("Cycling Coach");
        athlete.setFollowerCount(11);
        athlete.setFollowing(true);
        AthleteProfileItem athleteBack = roundTrip(athlete, AthleteProfileItem.CREATOR);
        assertEquals("Cycling Coach", athleteBack.getName());
        assertEquals(12, athleteBack.getFollowerCount());
        assertTrue(athleteBack.isFollowing());

        BrandProfileItem brand = new BrandProfileItem();
        brand.setName("Running Club");
        brand.setFollowCount(4);
        brand.setAssociationCount(2);
        BrandProfileItem brandBack = roundTrip(brand, BrandProfileItem.CREATOR);
        assertEquals("Running Club", brandBack.getName());
        assertEquals(4, brandBack.getFollowCount());
        assertEquals(2, brandBack.getAssociationCount());
    }

    private static <T extends Parcelable> T roundTrip(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }
}
