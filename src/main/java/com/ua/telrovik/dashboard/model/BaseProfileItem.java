package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.sections.CarouselPosition;

/**
 * Base for parcelable profile items. Subclasses must call super(in) and super.writeToParcel first,
 * so their own fields follow these in the parcel.
 */
public abstract class BaseProfileItem implements Parcelable {
    // The profile loaders fill: field1 id, field2 page description, field3 location, field4 profile
    // photo URL, field5 profile statement, field6 introduction, field7 goal statement, field8 hobbies.
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;

	public CarouselPosition section;
	private boolean done;
	
	public BaseProfileItem() {
	    done = false;
	}
	
	/**
	 * Reads field1 to field5 and then done, mirroring writeToParcel. field6, field7, field8 and
	 * section are not in the parcel and stay null after unparceling.
	 */
	protected BaseProfileItem(final Parcel in) {
	    this.field1 = in.readString();
	    this.field2 = in.readString();
	    this.field3 = in.readString();
	    this.field4 = in.readString();
	    this.field5 = in.readString();
	    // Any nonzero int reads as done.
	    this.done = in.readInt() == 0 ? false : true;
	}
	
	public String getField1() {
		return field1;
	}
	public void setField1(String field1) {
		this.field1 = field1;
	}

	public String getField2() {
		// The getters for fields 2, 3 and 5 return "" for null. field1 and fields 6 to 8 return
		// null as stored.
		return textOrEmpty(field2);
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public String getField3() {
		return textOrEmpty(field3);
	}

	public void setField3(String field3) {
		this.field3 = field3;
	}

    /**
     * Sets the field4 attribute of the BaseProfileItem.
     *
     * @param field4 the field4 to set
     */
    public void setField4(String field4) {
        this.field4 = field4;
    }

	public String getField5() {
		return textOrEmpty(field5);
	}

	public void setField5(String field5) {
		this.field5 = field5;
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
        dest.writeString(field1);
        dest.writeString(field2);
        dest.writeString(field3);
        dest.writeString(field4);
        dest.writeString(field5);
        dest.writeInt(done ? 1 : 0);
    }
    
    public String textOrEmpty(String text){
    	return (text == null) ? "" : text;
    }

    /**
     * Returns the field6 of this BaseProfileItem.
     *
     * @return the field6 of this BaseProfileItem.
     */
    public String getField6() {
        return field6;
    }

    /**
     * Sets the field6 attribute of the BaseProfileItem.
     *
     * @param field6 the field6 to set
     */
    public void setField6(String field6) {
        this.field6 = field6;
    }
    
    
    /**
     * Returns the field7 of this BaseProfileItem.
     *
     * @return the field7 of this BaseProfileItem.
     */
    public String getField7() {
        return field7;
    }

    /**
     * Sets the field7 attribute of the BaseProfileItem.
     *
     * @param field7 the field7 to set
     */
    public void setField7(String field7) {
        this.field7 = field7;
    }
    

    /**
     * Returns the field8 of this BaseProfileItem.
     *
     * @return the field8 of this BaseProfileItem.
     */
    public String getField8() {
        return field8;
    }

    /**
     * Sets the field8 attribute of the BaseProfileItem.
     *
     * @param field8 the field8 to set
     */
    public void setField8(String field8) {
        this.field8 = field8;
    }
    
}
