package com.ua.zenvenix.internal.workout.template;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The default and value getters return null when the stored value is absent or of another kind.
 */
public interface Parameter extends Parcelable {

	public String getId();

	/**
	 * Human readable label
	 */
	public String getLabel();

	/**
	 * Human readable description of a parameter
	 */
	public String getDescription();

	/**
	 * Type of parameter
	 */
	public Type getType();

	/**
	 * List of possible non-primitive values of parameter
	 */
	public List<Option> getOptions();

	/**
	 * Default long value of the parameter
	 */
	public Long getDefaultLong();

	/**
	 * Default double value of the parameter
	 */
	public Double getDefaultDouble();

	/**
	 * Default String value of the parameter
	 */
	public String getDefaultString();

	/**
	 * Current long value of the parameter
	 */
	public Long getValueLong();

	/**
	 * Current double value of the parameter
	 */
	public Double getValueDouble();

	/**
	 * Current String value of the parameter
	 */
	public String getValueString();

	/**
	 * Same JSON names as Option.Type, but a separate enum, so the two are not interchangeable.
	 */
	public enum Type {
		@SerializedName("integer")
		INTEGER,

		@SerializedName("float")
		FLOAT,

		@SerializedName("string")
		STRING
	}

}
