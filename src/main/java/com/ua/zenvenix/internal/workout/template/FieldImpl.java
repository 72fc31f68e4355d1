/*
 * Template field that Gson and Parcel can both carry. It holds a label, a description, an initial
 * value of loose type, and the name of a field inside the data type named by its "data_type" link.
 * The initial-value getters convert among Long, Double and String on each call. getDataTypeRef
 * builds its reference from the link the first time and caches it. getDataTypeField then resolves
 * the named field against that base type.
 */
package com.ua.zenvenix.internal.workout.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

public class FieldImpl extends ApiTransferObject implements Field {

	/**
	 * Key of the link whose id names this field's parent data type.
	 */
	private static final String DATA_TYPE_KEY = "data_type";

	public static final Parcelable.Creator<FieldImpl> CREATOR = new Parcelable.Creator<FieldImpl>() {

		@Override
		public FieldImpl createFromParcel(Parcel source) {
			return new FieldImpl(source);
		}

		@Override
		public FieldImpl[] newArray(int size) {
			return new FieldImpl[size];
		}

	};

	@SerializedName("label")
	String label;

	@SerializedName("description")
	String description;

	@SerializedName("data_type_field")
	String dataTypeField;

	/**
	 * Declared as Object because the JSON value may be a number or a string; Gson fills untyped
	 * numbers as Double, so a Long here comes from setInitial or a parcel.
	 */
	@SerializedName("initial")
	Object initial;

	/**
	 * Transient, so Gson skips it, and it is also left out of the parcel; after either path it is
	 * rebuilt from the link on demand.
	 */
	transient DataTypeRef dataTypeRef;

	public FieldImpl() {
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
	FieldImpl(Parcel source) {
		// Must read in exactly the order writeToParcel writes: parent state, label, description,
		// initial, dataTypeField.
		super(source);
		label = source.readString();
		description = source.readString();
		// readValue returns the boxed type that writeValue stored, so a Long initial stays a Long.
		initial = source.readValue(Object.class.getClassLoader());
		dataTypeField = source.readString();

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
	public Long getInitialLong() {
		// Double 2.9 becomes 2 by truncation and "7" becomes 7; a non-integer string such as "2.5"
		// makes parseLong throw NumberFormatException.
		if (initial instanceof Long) {
			return (Long) initial;
		}
		if (initial instanceof Double) {
			return (long) (double) (Double) initial;
		}
		if (initial instanceof String) {
			return Long.parseLong((String) initial);
		}
		return null;
	}

	@Override
	public Double getInitialDouble() {
		// Long 3 becomes 3.0; a string that is not a number makes parseDouble throw
		// NumberFormatException.
		if (initial instanceof Double) {
			return (double) (Double) initial;
		}
		if (initial instanceof Long) {
			return (double) (Long) initial;
		}
		if (initial instanceof String) {
			return Double.parseDouble((String) initial);
		}
		return null;
	}

	@Override
	public String getInitialString() {
		// Null when initial is null or of any type other than String, Double or Long.
		String ret = null;
		if (initial instanceof String) {
			ret = (String) initial;
		} else if (initial instanceof Double || initial instanceof Long) {
			ret = initial.toString();
		}
		return ret;
	}

	public void setInitial(Object intial) {
		this.initial = intial;
	}

	@Override
	public DataField getDataTypeField() {
		DataTypeRef ref = getDataTypeRef();
		// With no "data_type" link there is no parent type, so the result is null.
		if (ref == null) {
			return null;
		}
		// Only ids found in ALL_BASE_TYPE_MAP resolve; any other id gives null.
		DataType parentType = BaseDataTypes.ALL_BASE_TYPE_MAP.get(ref.getId());

		if (parentType != null) {
			return BaseDataTypes.findDataField(dataTypeField, parentType);
		}
		return null;
	}

	@Override
	public DataTypeRef getDataTypeRef() {
		// Built only once, and only when the link exists; while the link is missing, each call
		// looks it up again.
		if (dataTypeRef == null) {
			Link link = getLink(DATA_TYPE_KEY);
			if (link != null) {
				dataTypeRef = DataTypeRef.getBuilder().setId(link.getId()).build();
			}
		}
		return dataTypeRef;
	}

	public void setDataTypeField(String dataTypeField) {
		this.dataTypeField = dataTypeField;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(label);
		dest.writeString(description);
		dest.writeValue(initial);
		dest.writeString(dataTypeField);
	}

}
