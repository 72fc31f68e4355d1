package com.ua.zenvenix.internal.workout.template;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public interface Option extends Parcelable {
	/**
	 * Exhibit for a user
	 */
	public String getLabel();

	/**
	 * Which type of value this option stores
	 */
	public Type getType();

	public Long getValueLong();

	public Double getValueDouble();

	public String getValueString();

	/**
	 * The constants map to the JSON strings "integer", "float" and "string", so renaming a
	 * constant leaves the JSON unchanged.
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
