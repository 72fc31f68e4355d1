/*
 * Template parameter with an id, label, description, declared type, a list of options, and two
 * loosely typed values: a default and a current value. Each value has three getters that convert
 * among Long, Double and String by the stored object's runtime class, whatever the declared type
 * says. The option list is created on first use and replaced only by copying into it. Gson fills
 * the fields by their JSON names, and Parcel carries all seven in a fixed order that the
 * constructor and writeToParcel share.
 */
package com.ua.zenvenix.internal.workout.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParameterImpl implements Parameter {

	public static final Parcelable.Creator<ParameterImpl> CREATOR = new Parcelable.Creator<ParameterImpl>() {

		@Override
		public ParameterImpl createFromParcel(Parcel source) {
			return new ParameterImpl(source);
		}

		@Override
		public ParameterImpl[] newArray(int size) {
			return new ParameterImpl[size];
		}

	};

	@SerializedName("id")
	String id;

	@SerializedName("label")
	String label;

	@SerializedName("description")
	String description;

	@SerializedName("type")
	Parameter.Type type;

	@SerializedName("options")
	List<Option> options;

	/**
	 * Loose type like value below; Gson fills JSON numbers here as Double.
	 */
	@SerializedName("default")
	Object deefault;

	@SerializedName("value")
	Object value;

	public ParameterImpl() {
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
	ParameterImpl(Parcel source) {
		// Reads in the order writeToParcel writes: id, label, description, type, options, default,
		// value.
		id = source.readString();
		label = source.readString();
		description = source.readString();
		type = (Parameter.Type) source.readValue(Parameter.Type.class.getClassLoader());
		// readArrayList rebuilds the list written by writeList, loading the option classes through
		// the Option class loader.
		options = source.readArrayList(Option.class.getClassLoader());
		deefault = source.readValue(Object.class.getClassLoader());
		value = source.readValue(Object.class.getClassLoader());

	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public Parameter.Type getType() {
		return type;
	}

	public void setType(Parameter.Type type) {
		this.type = type;
	}

	@Override
	public List<Option> getOptions() {
		// Never returns null; the list returned is the stored one, so changes a caller makes to it
		// change this parameter.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}

	public void setOptions(List<Option> options) {
		// Copies the elements into this parameter's own list, so later changes to the argument do
		// not reach it; a null argument makes addAll throw NullPointerException.
		if (this.options == null) {
			this.options = new ArrayList<Option>();
		}
		this.options.clear();
		this.options.addAll(options);
	}

	@Override
	public Long getDefaultLong() {
		// Default 10.9 becomes 10 and "3" becomes 3; a non-integer string makes parseLong throw
		// NumberFormatException.
		if (deefault instanceof Long) {
			return (Long) deefault;
		}
		if (deefault instanceof Double) {
			return (long) (double) (Double) deefault;
		}
		if (deefault instanceof String) {
			return Long.parseLong((String) deefault);
		}
		return null;
	}

	@Override
	public Double getDefaultDouble() {
		// Long 2 becomes 2.0; a string that is not a number makes parseDouble throw.
		if (deefault instanceof Double) {
			return (double) (Double) deefault;
		}
		if (deefault instanceof Long) {
			return (double) (Long) deefault;
		}
		if (deefault instanceof String) {
			return Double.parseDouble((String) deefault);
		}
		return null;
	}

	@Override
	public String getDefaultString() {
		String ret = null;
		// Null when the default is null or of any type other than String, Double or Long.
		if (deefault instanceof String) {
			ret = (String) deefault;
		} else if (deefault instanceof Double || deefault instanceof Long) {
			ret = deefault.toString();
		}
		return ret;
	}

	public void setDefault(Object deefault) {
		this.deefault = deefault;
	}

	@Override
	public Long getValueLong() {
		// Same conversion rules as the default getters, applied to the current value.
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
		String ret = null;
		// Null when value is null or of any type other than String, Double or Long.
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
		// Write order must match the Parcel constructor field for field.
		dest.writeString(id);
		dest.writeString(label);
		dest.writeString(description);
		dest.writeValue(type);
		dest.writeList(options);
		dest.writeValue(deefault);
		dest.writeValue(value);
	}

}
