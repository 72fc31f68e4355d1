package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.sections.CarouselPosition;

/**
 * Base for parcelable profile items. Subclasses must call super(in) and super.writeToParcel first,
 * so their own fields follow these in the parcel.
 */
public abstract class BaseProfileItem implements Parcelable {
    // The profile loaders fill these; description is a page's description.
    private String id;
    private String description;
    private String location;
    private String photoUrl;
    private String profileStatement;
    private String introduction;
    private String goalStatement;
    private String hobbies;

	public CarouselPosition section;
	private boolean done;
	
	public BaseProfileItem() {
	    done = false;
	}
	
	/**
	 * Reads id to profileStatement and then done, mirroring writeToParcel. introduction,
	 * goalStatement, hobbies and section are not in the parcel and stay null after unparceling.
	 */
	protected BaseProfileItem(final Parcel in) {
	    this.id = in.readString();
	    this.description = in.readString();
	    this.location = in.readString();
	    this.photoUrl = in.readString();
	    this.profileStatement = in.readString();
	    // Any nonzero int reads as done.
	    this.done = in.readInt() == 0 ? false : true;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		// The getters for description, location and profileStatement return "" for null. id,
		// introduction, goalStatement and hobbies return null as stored.
		return textOrEmpty(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return textOrEmpty(location);
	}

	public void setLocation(String location) {
		this.location = location;
	}

    /**
     * Sets the photoUrl attribute of the BaseProfileItem.
     *
     * @param photoUrl the photoUrl to set
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

	public String getProfileStatement() {
		return textOrEmpty(profileStatement);
	}

	public void setProfileStatement(String profileStatement) {
		this.profileStatement = profileStatement;
	}
	
	public boolean isDone() {
		return done;
	}

	public void markDone() {
		this.done = true;
	}

	public void markUndone() {
		this.done = false;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(location);
        dest.writeString(photoUrl);
        dest.writeString(profileStatement);
        dest.writeInt(done ? 1 : 0);
    }
    
    public String textOrEmpty(String text){
    	return (text == null) ? "" : text;
    }

    /**
     * Returns the introduction of this BaseProfileItem.
     *
     * @return the introduction of this BaseProfileItem.
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * Sets the introduction attribute of the BaseProfileItem.
     *
     * @param introduction the introduction to set
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    
    
    /**
     * Returns the goalStatement of this BaseProfileItem.
     *
     * @return the goalStatement of this BaseProfileItem.
     */
    public String getGoalStatement() {
        return goalStatement;
    }

    /**
     * Sets the goalStatement attribute of the BaseProfileItem.
     *
     * @param goalStatement the goalStatement to set
     */
    public void setGoalStatement(String goalStatement) {
        this.goalStatement = goalStatement;
    }
    

    /**
     * Returns the hobbies of this BaseProfileItem.
     *
     * @return the hobbies of this BaseProfileItem.
     */
    public String getHobbies() {
        return hobbies;
    }

    /**
     * Sets the hobbies attribute of the BaseProfileItem.
     *
     * @param hobbies the hobbies to set
     */
    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }
    
}
