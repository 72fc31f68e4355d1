/*
 * Holds an option that Gson fills from JSON or Android restores from a Parcel. The value is kept
 * untyped and converted on each read, so one stored value can serve the long, double and string
 * getters. Parceling writes label, type and value in that order, and the private Parcel
 * constructor reads them back in the same order.
 */
package com.ua.zenvenix.premium.workout.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OptionImpl implements Option {

    @SerializedName("label")
    String label;
    
    @SerializedName("type")
    Type type;
    
    @SerializedName("value")
    Object value;
    
    public OptionImpl(){
        
    }
    
    @Override
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public Long getValueLong() {
        if(value instanceof Long){
            return (Long) value;
        }else if(value instanceof Double){
            // Conversion truncates toward zero, so a parsed 7.9 gives 7 and -2.5 gives -2.
            return ((Double) value).longValue();
        }else if(value instanceof String){
            // A string such as "3.5" or "abc" throws NumberFormatException here rather than
            // returning null.
            return Long.parseLong((String) value);
        }else{
            // A null value, or any other type such as Boolean, yields null.
            return null;
        }
    }
    
    @Override
    public Double getValueDouble() {
        if(value instanceof Double){
            return (Double) value;
        }else if(value instanceof Long){
            return ((Long) value).doubleValue();
        }else if(value instanceof String){
            return Double.parseDouble((String) value);
        }else{
            return null;
        }
    }

    @Override
    public String getValueString() {
        if(value instanceof String){
            return (String) value;
        }else if(value instanceof Double || value instanceof Long){
            // A Double keeps its decimal form, so 5.0 becomes "5.0", not "5".
            return value.toString();
        }else{
            return null;
        }
    }
    
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public int describeContents() {  return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // writeValue tags each entry with its kind, so readValue can restore the enum and the
        // Long, Double or String value without extra type data.
        dest.writeValue(type);
        dest.writeValue(value);
    }
    
    /**
     * <p>Implementation of {@link android.os.Parcelable.Creator}.</p>
     */
    public static final Parcelable.Creator<OptionImpl> CREATOR = new Parcelable.Creator<OptionImpl>() {
        
        public OptionImpl createFromParcel(Parcel in) {
            return new OptionImpl(in);
        }

        public OptionImpl[] newArray(int size) {
            return new OptionImpl[size];
        }
    };
    
    /**
     * Must read fields in exactly the order writeToParcel wrote them, or the values shift into the
     * wrong fields.
     */
    private OptionImpl(Parcel in) {
        label = in.readString();
        type = (Type) in.readValue(Type.class.getClassLoader());
        value = in.readValue(Object.class.getClassLoader());
    }
}
