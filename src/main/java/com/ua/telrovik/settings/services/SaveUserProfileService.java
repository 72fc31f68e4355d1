/*
 * Saves a user profile received in an Intent on a background IntentService thread, and optionally
 * records a new profile picture. onHandleIntent reads the user, a toast flag and a picture Uri
 * from the extras. It passes the user to the SDK user manager along with a UserUpdateCallback that
 * carries the toast flag. When a Uri is present, it decodes it, posts a ProfilePictureChangedEvent
 * and asks the photo manager for the user's current photo through a ProfilePhotoFetchCallback.
 */
package com.ua.telrovik.settings.services;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.dashboard.activities.ActivityEvents.ProfilePictureChangedEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoRef;

import javax.inject.Inject;

public class SaveUserProfileService extends BaseIntentService {
	
	@Inject Ua mUaSdk;
	@Inject EventBus mEventBus;
	@Inject Toast mToast;

	public SaveUserProfileService() {
		super("SaveUserProfileService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		User updatedUser = intent.getParcelableExtra("SaveableUser");
		// The toast flag defaults to true when the caller sends no "ShowToast" extra.
		boolean shouldShowToast = intent.getBooleanExtra("ShowToast", true);
		Uri profilePictureUri = intent.getParcelableExtra("ProfilePicture");
		
		mUaSdk.getUserManager().updateUser(updatedUser, new UserUpdateCallback(this, shouldShowToast));

		// With no picture Uri, the work ends once the update request has been made.
		if (profilePictureUri != null) {
			BitmapDecoder.decode(profilePictureUri);
			mEventBus.post(new ProfilePictureChangedEvent(profilePictureUri));
			// The photo reference is keyed by the updated user's id, so the fetch targets the same
			// user that was just saved.
			UserProfilePhotoRef ref = UserProfilePhotoRef
					.getBuilder()
					.setId(updatedUser.getId())
					.build();
			mUaSdk.getUserProfilePhotoManager()
					.fetchCurrentProfilePhoto(ref,
							new ProfilePhotoFetchCallback(this, profilePictureUri, updatedUser));
		}
		
	}	
	
	final void logPhotoSaveError(String message) {
		// The message is appended directly with no separator, so callers supply any leading space.
		UaLog.error("Save User Profile Data: Could not save profile photo" + message);
	}

}
