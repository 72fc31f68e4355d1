/*
 * Holds every property of a user in mutable form, so a user can be assembled step by step and then
 * turned into a UserImpl by build. A builder can start from a new UserImpl, from an existing User
 * (copying each property through its getters), or from a Parcel. Setters overwrite one field and
 * return the builder for chaining. writeToParcel and the Parcel constructor share one fixed field
 * order and encode null enums and dates as -1, so the builder itself can be passed between Android
 * components.
 */
package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.authentication.OAuth2CredentialsImpl;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.location.LocationImpl;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyImpl;

import java.util.Date;

public class UserBuilderImpl implements UserBuilder {
	
	/**
	 * Fields are package-private rather than private, so other classes in this package can read
	 * them directly; all are reference types and stay null until set or copied.
	 */
	String id;
	Long localId;
    String uacfId;
	String username;
	String email;
	String firstName;
	String lastName;
	String lastInitial;
	String displayName;
	/**
	 * transient only affects Java serialization; the Parcel path below still writes and reads this
	 * field explicitly.
	 */
	transient String password;
	
	String introduction;
    String hobbies;
    String goalStatement;
    String profileStatement;
	LocalDate birthdate;
	Gender gender;
	Double height;
	Double weight;
	String timeZone;
	Date dateJoined;
	Date lastLogin;
	MeasurementSystem displayMeasurementSystem;
	UserCommunication communication;
	UserSharing sharing;
	Location location;
	String preferredLanguage;
    ImageUrl userProfilePhoto;

    Privacy profilePrivacy;
    Privacy workoutPrivacy;
    Privacy activityFeedPrivacy;
    Privacy foodLogPrivacy;
    Privacy emailSearchPrivacy;
    Privacy routePrivacy;
    Privacy sleepPrivacy;
    Privacy bodyMassPrivacy;
	
	OAuth2Credentials oAuth2Credentials;
	Integer mutualFriendCount;

	/**
	 * Link reference and lifecycle state are copied along with the profile data, so a rebuilt user
	 * keeps its identity and state.
	 */
	LinkEntityRef<User> selfRef;
	UserObjectState state;
	
	/**
	 * Seeds the builder from a freshly constructed UserImpl, so starting values come from whatever
	 * that constructor sets rather than being repeated here.
	 */
	public UserBuilderImpl() {
		this(new UserImpl());
	}
	
	/**
	 * Copies every property of user, storing whatever objects the getters return without copying
	 * them here. password is not copied and stays null. user must be a UserImpl: localId and state
	 * come from UserImpl-only getters, so any other User implementation makes those casts throw
	 * ClassCastException.
	 */
	public UserBuilderImpl(User user) {
		this.id = user.getId();
		this.localId = ((UserImpl) user).getLocalId();
        this.uacfId = user.getUacfId();
		this.username = user.getUsername();
		this.email = user.getEmail();
		this.firstName = user.getFirstName();
		this.lastName = user.getLastName();
		this.lastInitial = user.getLastInitial();
		this.displayName = user.getDisplayName();
		this.introduction = user.getIntroduction();
        this.hobbies = user.getHobbies();
        this.goalStatement = user.getGoalStatement();
        this.profileStatement = user.getProfileStatement();
		this.birthdate = user.getBirthdate();
		this.gender = user.getGender();
		this.height = user.getHeight();
		this.weight = user.getWeight();
		this.timeZone = user.getTimeZone();
		this.dateJoined = user.getDateJoined();
		this.lastLogin = user.getLastLogin();
		this.displayMeasurementSystem = user.getDisplayMeasurementSystem();
		this.communication =user.getCommunication();
		this.sharing = user.getSharing();
		this.location = user.getLocation();
		this.preferredLanguage = user.getPreferredLanguage();
        this.userProfilePhoto = user.getUserProfilePhoto();
        this.profilePrivacy = user.getProfilePrivacy();
        this.workoutPrivacy = user.getWorkoutPrivacy();
        this.activityFeedPrivacy = user.getActivityFeedPrivacy();
        this.foodLogPrivacy = user.getFoodLogPrivacy();
        this.emailSearchPrivacy = user.getEmailSearchPrivacy();
        this.routePrivacy = user.getRoutePrivacy();
        this.sleepPrivacy = user.getSleepPrivacy();
		this.oAuth2Credentials = user.getOauth2Credentials();
		this.mutualFriendCount = user.getMutualFriendsCount();
        this.bodyMassPrivacy = user.getBodyMassPrivacy();

		// The cast to LinkEntityRef is checked at run time, but its User type argument is not, so
		// a ref of another class throws here.
		this.selfRef = (LinkEntityRef<User>)user.getRef();
		this.state = ((UserImpl) user).getObjectState();
	}

	/**
	 * Rebuilds a builder from a Parcel written by writeToParcel. Each read must match the write
	 * order exactly; adding, removing or reordering a field on only one side shifts every later
	 * read onto the wrong data.
	 */
	private UserBuilderImpl(Parcel in) {
		this.id = in.readString();
		// readValue pairs with writeValue, which records a type tag, so a null localId comes back
		// as null rather than as a default number.
		this.localId = (Long) in.readValue(Long.class.getClassLoader());
        this.uacfId = in.readString();
		this.username = in.readString();
		this.email = in.readString();
		this.firstName = in.readString();
		this.lastName = in.readString();
		this.lastInitial = in.readString();
		this.displayName = in.readString();
		this.password = in.readString();
		this.introduction = in.readString();
        this.hobbies = in.readString();
        this.goalStatement = in.readString();
        this.profileStatement = in.readString();
		this.birthdate = in.readParcelable(LocalDate.class.getClassLoader());
		// -1 marks a null gender; any other value is an ordinal, so 0 maps back to
		// Gender.values()[0]. Because ordinals are stored, the Gender constant order must be the
		// same on the writing and reading sides.
		int tmpGender = in.readInt();
		this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
		this.height = (Double) in.readValue(Double.class.getClassLoader());
		this.weight = (Double) in.readValue(Double.class.getClassLoader());
		this.timeZone = in.readString();
		// Dates travel as epoch milliseconds, with -1 standing for null.
		long tmpDateJoined = in.readLong();
		this.dateJoined = tmpDateJoined == -1 ? null : new Date(tmpDateJoined);
		long tmpLastLogin = in.readLong();
		this.lastLogin = tmpLastLogin == -1 ? null : new Date(tmpLastLogin);
		// Same ordinal scheme as gender, with -1 for a null measurement system.
		int tmpDisplayMeasurementSystem = in.readInt();
		this.displayMeasurementSystem = tmpDisplayMeasurementSystem == -1 ? null : MeasurementSystem.values()[tmpDisplayMeasurementSystem];
		// readParcelable uses the given class loader to find the concrete class whose name
		// writeParcelable recorded, and returns null where a null object was written.
		this.communication = in.readParcelable(UserCommunicationImpl.class.getClassLoader());
		this.sharing = in.readParcelable(UserSharingImpl.class.getClassLoader());
		this.location = in.readParcelable(LocationImpl.class.getClassLoader());
		this.preferredLanguage = in.readString();
		this.userProfilePhoto = in.readParcelable(ImageUrlImpl.class.getClassLoader());
		this.profilePrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.workoutPrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.activityFeedPrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.foodLogPrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.emailSearchPrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.routePrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.sleepPrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.bodyMassPrivacy = in.readParcelable(PrivacyImpl.class.getClassLoader());
		this.oAuth2Credentials = in.readParcelable(OAuth2CredentialsImpl.class.getClassLoader());
		this.mutualFriendCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.selfRef = in.readParcelable(LinkEntityRef.class.getClassLoader());
		// Object state uses the same -1-or-ordinal encoding as the other enums.
		int tmpMyState = in.readInt();
		this.state = tmpMyState == -1 ? null : UserObjectState.values()[tmpMyState];
	}

	@Override
	public UserBuilderImpl setId(String id) {
		this.id = id;
		return this;
	}

	@Override
    public UserBuilderImpl setLocalId(Long localId) {
		this.localId = localId;
		return this;
	}

    @Override
    public UserBuilderImpl setUacfId(String uacfId) {
        this.uacfId = uacfId;
        return this;
    }


    @Override
	public UserBuilderImpl setUsername(String username){
		this.username = username;
		return this;
	}
	
	@Override
	public UserBuilderImpl setEmail(String email) {
		this.email = email;
		return this;
	}
	
	@Override
	public UserBuilderImpl setFirstName(String firstName){
		this.firstName = firstName;
		return this;
	}

	@Override
	public UserBuilderImpl setLastName(String lastName) {
		this.lastName = lastName;
		return this;
	}
	
	@Override
	public UserBuilderImpl setLastInitial(String lastInitial) {
		this.lastInitial = lastInitial;
		return this;
	}

	@Override
	public UserBuilderImpl setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	@Override
	public UserBuilder setPassword(String password) {
		this.password = password;
		return this;
	}
	
	@Override
	public UserBuilderImpl setBirthdate(LocalDate birthdate) {
		this.birthdate = birthdate;
		return this;
	}
	
	@Override
	public UserBuilderImpl setGender(Gender gender) {
		this.gender = gender;
		return this;
	}

	@Override
	public UserBuilderImpl setHeight(Double height){
		this.height = height;
		return this;
	}
	
	@Override
	public UserBuilderImpl setWeight(Double weight) {
		this.weight = weight;
		return this;
	}
	
	@Override
	public UserBuilderImpl setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		return this;
	}
	
	@Override
	public UserBuilderImpl setDateJoined(Date dateJoined) {
		this.dateJoined = dateJoined;
		return this;
	}
	
	@Override
	public UserBuilderImpl setLastLogin(Date lastLogin) {
		this.lastLogin = lastLogin;
		return this;
	}
	
	@Override
	public UserBuilderImpl setDisplayMeasurementSystem(MeasurementSystem displayMeasurementSystem) {
		this.displayMeasurementSystem = displayMeasurementSystem;
		return this;
	}
	
	@Override
	public UserBuilderImpl setCommunication(UserCommunication communication) {
		this.communication = communication;
		return this;
	}

	@Override
	public UserBuilderImpl setSharing(UserSharing userSharing) {
		this.sharing = userSharing;
		return this;
	}
	
	@Override
	public UserBuilderImpl setLocation(Location location) {
		this.location = location;
		return this;
	}
	
	@Override
	public UserBuilderImpl setPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
		return this;
	}

    @Override
    public UserBuilderImpl setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    @Override
    public UserBuilderImpl setHobbies(String hobbies) {
        this.hobbies = hobbies;
        return this;
    }

    @Override
    public UserBuilderImpl setGoalStatement(String goalStatement) {
        this.goalStatement = goalStatement;
        return this;
    }

    @Override
    public UserBuilderImpl setProfileStatement(String profileStatement) {
        this.profileStatement = profileStatement;
        return this;
    }

    @Override
	public UserBuilderImpl setUserProfilePhoto(ImageUrl userProfilePhoto) {
		this.userProfilePhoto = userProfilePhoto;
		return this;
	}


    @Override
    public UserBuilderImpl setProfilePrivacy(Privacy profilePrivacy) {
        this.profilePrivacy = profilePrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setWorkoutPrivacy(Privacy workoutPrivacy) {
        this.workoutPrivacy = workoutPrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setActivityFeedPrivacy(Privacy activityFeedPrivacy) {
        this.activityFeedPrivacy = activityFeedPrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setFoodLogPrivacy(Privacy foodLogPrivacy) {
        this.foodLogPrivacy = foodLogPrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setEmailSearchPrivacy(Privacy emailSearchPrivacy) {
        this.emailSearchPrivacy = emailSearchPrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setRoutePrivacy(Privacy routePrivacy) {
        this.routePrivacy = routePrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setSleepPrivacy(Privacy sleepPrivacy) {
        this.sleepPrivacy = sleepPrivacy;
        return this;
    }

    @Override
    public UserBuilderImpl setBodyMassPrivacy(Privacy bodyMassPrivacy) {
        this.bodyMassPrivacy = bodyMassPrivacy;
        return this;
    }

	@Override
	public UserBuilder setOauth2Credentials(OAuth2Credentials oAuth2Credentials){
		this.oAuth2Credentials = oAuth2Credentials;
		return this;
	}

	@Override
	public UserBuilder setMutualFriendsCount(Integer mutualFriendCount){
		this.mutualFriendCount = mutualFriendCount;
		return this;
	}

	@Override
	public UserBuilder setSelfRef(LinkEntityRef<User> selfRef) {
		this.selfRef = selfRef;
		return this;
	}

	@Override
	public UserBuilder setObjectState(UserObjectState state) {
		this.state = state;
		return this;
	}

	@Override
	public UserImpl build() {
		return new UserImpl(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeValue(this.localId);
        dest.writeString(this.uacfId);
		dest.writeString(this.username);
		dest.writeString(this.email);
		dest.writeString(this.firstName);
		dest.writeString(this.lastName);
		dest.writeString(this.lastInitial);
		dest.writeString(this.displayName);
		dest.writeString(this.password);
		dest.writeString(this.introduction);
        dest.writeString(this.hobbies);
        dest.writeString(this.goalStatement);
        dest.writeString(this.profileStatement);
		dest.writeParcelable(this.birthdate, flags);
		// A null enum writes -1 and any other value its ordinal; for example, the second Gender
		// constant writes 1.
		dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
		dest.writeValue(this.height);
		dest.writeValue(this.weight);
		dest.writeString(this.timeZone);
		// getTime gives epoch milliseconds; a null date writes -1, which the reader turns back
		// into null.
		dest.writeLong(this.dateJoined != null ? this.dateJoined.getTime() : -1);
		dest.writeLong(this.lastLogin != null ? this.lastLogin.getTime() : -1);
		dest.writeInt(this.displayMeasurementSystem == null ? -1 : this.displayMeasurementSystem.ordinal());
		dest.writeParcelable(this.communication, flags);
		dest.writeParcelable(this.sharing, flags);
		dest.writeParcelable(this.location, flags);
		dest.writeString(this.preferredLanguage);
		dest.writeParcelable(this.userProfilePhoto, flags);
		dest.writeParcelable(this.profilePrivacy, flags);
		dest.writeParcelable(this.workoutPrivacy, flags);
		dest.writeParcelable(this.activityFeedPrivacy, flags);
		dest.writeParcelable(this.foodLogPrivacy, flags);
		dest.writeParcelable(this.emailSearchPrivacy, flags);
		dest.writeParcelable(this.routePrivacy, flags);
		dest.writeParcelable(this.sleepPrivacy, flags);
		dest.writeParcelable(this.bodyMassPrivacy, flags);
		dest.writeParcelable(this.oAuth2Credentials, flags);
		dest.writeValue(this.mutualFriendCount);
		// The link reference is written as a Parcelable, so LinkEntityRef must itself be
		// parcelable for this to compile.
		dest.writeParcelable(this.selfRef, flags);
		dest.writeInt(this.state == null ? -1 : this.state.ordinal());
	}

	/**
	 * Android finds this public static CREATOR field to rebuild UserBuilderImpl instances from a
	 * Parcel; createFromParcel goes through the private Parcel constructor.
	 */
	public static Parcelable.Creator<UserBuilderImpl> CREATOR = new Parcelable.Creator<UserBuilderImpl>() {
		@Override
		public UserBuilderImpl createFromParcel(Parcel source) {
			return new UserBuilderImpl(source);
		}

		@Override
		public UserBuilderImpl[] newArray(int size) {
			// Returns a typed array of the requested size whose slots are all null, for the Parcel
			// framework to fill.
			return new UserBuilderImpl[size];
		}
	};
}
