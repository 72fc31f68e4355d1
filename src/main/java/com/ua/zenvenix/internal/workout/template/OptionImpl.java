/*
 * Selectable option with a label, a declared type and a value, carried by Gson and by Parcel. The
 * value getters go by the stored object's runtime class, not by the declared type, and convert
 * among Long, Double and String on each call. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.ua.zenvenix.internal.workout.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OptionImpl implements Option {

	public static final Parcelable.Creator<OptionImpl> CREATOR = new Parcelable.Creator<OptionImpl>() {

		@Override
		public OptionImpl createFromParcel(Parcel source) {
			return new OptionImpl(source);
		}

		@Override
		public OptionImpl[] newArray(int size) {
			return new OptionImpl[size];
		}

	};

	@SerializedName("label")
	String label;

	/**
	 * Gson maps the JSON strings "integer", "float" and "string" to the enum constants through
	 * their SerializedName annotations.
	 */
	@SerializedName("type")
	Option.Type type;

	/**
	 * Gson fills a JSON number here as Double, so a Long value comes only from setValue or a
	 * parcel.
	 */
	@SerializedName("value")
	Object value;

	public OptionImpl() {
		super();
	}

	/**
	 * <p>
	 * сonstructs from Parcel
	 * </p>
	 * 
	 * @param source
	 *            the parcel to read from
	 */
	OptionImpl(Parcel source) {
		// Reads in the order writeToParcel writes: label, type, value.
		label = source.readString();
		type = (Option.Type) source.readValue(Option.Type.class.getClassLoader());
		value = source.readValue(Object.class.getClassLoader());

	}

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public Option.Type getType() {
		return type;
	}

	public void setType(Option.Type type) {
		this.type = type;
	}

	@Override
	public Long getValueLong() {
		// Double 4.7 becomes 4; a string that is not a whole number makes parseLong throw
		// NumberFormatException.
		if (value instanceof Long) {
			return (Long) value;
		}
		if (value instanceof Double) {
			return (long) (double) (Double) value;
		}
		if (value instanceof String) {
			return Long.parseLong((String) value);
		}
		return null;
	}

	@Override
	public Double getValueDouble() {
		if (value instanceof Double) {
			// Long 5 becomes 5.0; a string that is not a number makes parseDouble throw.
			return (double) (Double) value;
		}
		if (value instanceof Long) {
			return (double) (Long) value;
		}
		if (value instanceof String) {
			return Double.parseDouble((String) value);
		}
		return null;
	}

	@Override
	public String getValueString() {
		// Null when value is null or of any type other than String, Double or Long.
		String ret = null;
		if (value instanceof String) {
			ret = (String) value;
		} else if (value instanceof Double || value instanceof Long) {
			ret = value.toString();
		}
		return ret;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must stay in step with the Parcel constructor.
		dest.writeString(label);
		dest.writeValue(type);
		dest.writeValue(value);
	}

}
