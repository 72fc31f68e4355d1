/*
 * A Parcelable row for an average module, holding a label, primary and secondary value strings, a
 * unit and a highlight flag. Items come from one of the constructors or from create, which
 * replaces an empty value with a random number. They are written by writeToParcel and rebuilt by
 * the private Parcel constructor through CREATOR, so both must keep the same field order.
 */
package com.ua.telrovik.dash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

public class AverageModuleDataItem implements Parcelable {
    private String label;
    private String primaryValue;
    private String secondaryValue;
    private String unit;
    /**
     * Boxed flag that defaults to false for the no-argument constructor; the constructors and
     * create store whatever Boolean they are given.
     */
    private Boolean highlighted = false;

    public AverageModuleDataItem(){};

    public AverageModuleDataItem(String label, String primaryValue, String secondaryValue, String unit, Boolean highlighted) {
        this.label = label;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.unit = unit;
        this.highlighted = highlighted;
    }

    public static AverageModuleDataItem create(String label, String primaryValue, String secondaryValue, Boolean highlighted) {
        AverageModuleDataItem dataItem = new AverageModuleDataItem();
        dataItem.setLabel(label);
        // An empty primary value becomes a random integer from 0 to 899, and an empty secondary
        // value one from 0 to 8999, so "" may become "417". Null values fail at isEmpty. unit is
        // never set here and stays null, unlike the four-argument constructor, which sets "".
        dataItem.setPrimaryValue(primaryValue.isEmpty() ? String.valueOf(new Random().nextInt(900)):primaryValue);
        dataItem.setSecondaryValue(secondaryValue.isEmpty() ? String.valueOf(new Random().nextInt(9000)):secondaryValue);
        dataItem.highlighted = highlighted;
        return dataItem;
    }

    public AverageModuleDataItem(String label, String primaryValue, String secondaryValue, Boolean highlighted) {
        // Delegates with an empty unit string.
        this(label, primaryValue, secondaryValue, "", highlighted);
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(primaryValue);
        dest.writeString(secondaryValue);
        dest.writeString(unit);
        // The flag is packed into one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (highlighted ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: label, primary, secondary,
     * unit, then the flag byte.
     */
    private AverageModuleDataItem(Parcel in) {
        label = in.readString();
        primaryValue = in.readString();
        secondaryValue = in.readString();
        unit = in.readString();
        highlighted = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AverageModuleDataItem> CREATOR = new Parcelable.Creator<AverageModuleDataItem>() {
        @Override
        public AverageModuleDataItem createFromParcel(Parcel source) {
            return new AverageModuleDataItem(source);
        }

        @Override
        public AverageModuleDataItem[] newArray(int size) {
            return new AverageModuleDataItem[size];
        }
    };
}
