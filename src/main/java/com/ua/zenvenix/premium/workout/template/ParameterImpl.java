/*
 * Holds a template parameter parsed by Gson or restored from a Parcel. Default and current values
 * stay untyped and are converted on read, in the same way as OptionImpl's value. The options list
 * is created lazily, so getOptions never returns null. Parceling writes seven fields in a fixed
 * order that the private constructor mirrors.
 */
package com.ua.zenvenix.premium.workout.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParameterImpl implements Parameter {

    @SerializedName("id")
    String id;
    
    @SerializedName("label")
    String label;
    
    @SerializedName("description")
    String description;
    
    @SerializedName("type")
    Type type;
    
    @SerializedName("options")
    List<Option> options;
    
    @SerializedName("default")
    Object deefault;
    
    @SerializedName("value")
    Object value;
    
    public ParameterImpl(){
        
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
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public List<Option> getOptions() {
        // Returns the live internal list, so a caller's additions or removals change this
        // parameter directly.
        if(options == null){
            options = new ArrayList<Option>();
        }
        return options;
    }
    
    public void setOptions(List<Option> options) {
        // Copies the given elements into the internal list instead of keeping the caller's list. A
        // null argument throws NullPointerException from addAll after the existing options have
        // already been cleared.
        if(this.options == null){
            this.options = new ArrayList<Option>();
        }
        
        this.options.clear();
        this.options.addAll(options);
    }
    
    @Override
    public Long getDefaultLong() {
        if(deefault instanceof Long){
            return (Long) deefault;
        }else if(deefault instanceof Double){
            // Truncates like the value getters, so a parsed default of 10.6 reads as 10.
            return ((Double) deefault).longValue();
        }else if(deefault instanceof String){
            // A string default that is not a whole number throws NumberFormatException.
            return Long.parseLong((String) deefault);
        }else{
            return null;
        }
    }
    
    @Override
    public Double getDefaultDouble() {
        if(deefault instanceof Double){
            return (Double) deefault;
        }else if(deefault instanceof Long){
            return ((Long) deefault).doubleValue();
        }else if(deefault instanceof String){
            return Double.parseDouble((String) deefault);
        }else{
            return null;
        }
    }
    
    @Override
    public String getDefaultString() {
        if(deefault instanceof String){
            return (String) deefault;
        }else if(deefault instanceof Double || deefault instanceof Long){
            // Numeric defaults are rendered with toString, so a parsed 30 becomes "30.0", because
            // Gson stored it as a Double.
            return deefault.toString();
        }else{
            return null;
        }
    }
    
    public void setDefault(Object deefault) {
        this.deefault = deefault;
    }
    
    @Override
    public Long getValueLong() {
        if(value instanceof Long){
            return (Long) value;
        }else if(value instanceof Double){
            return ((Double) value).longValue();
        }else if(value instanceof String){
            // Mirrors getDefaultLong for the current value; a null or unsupported value yields
            // null.
            return Long.parseLong((String) value);
        }else{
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
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeValue(type);
        // writeList stores each element as a Parcel value, which OptionImpl supports because it is
        // Parcelable.
        dest.writeList(options);
        dest.writeValue(deefault);
        dest.writeValue(value);
    }
    
    /**
     * <p>Implementation of {@link android.os.Parcelable.Creator}.</p>
     */
    public static final Parcelable.Creator<ParameterImpl> CREATOR = new Parcelable.Creator<ParameterImpl>() {
        
        public ParameterImpl createFromParcel(Parcel in) {
            return new ParameterImpl(in);
        }

        public ParameterImpl[] newArray(int size) {
            return new ParameterImpl[size];
        }
    };
    
    /**
     * Reads fields in the same order writeToParcel writes them; changing either side alone
     * corrupts every later field.
     */
    private ParameterImpl(Parcel in) {
        id = in.readString();
        label = in.readString();
        description = in.readString();
        type = (Type) in.readValue(Type.class.getClassLoader());
        // Option's class loader is used so that readArrayList can find the parcelable option class
        // when it rebuilds each element.
        options = in.readArrayList(Option.class.getClassLoader());
        deefault = in.readValue(Object.class.getClassLoader());
        value = in.readValue(Object.class.getClassLoader());
    }
}
