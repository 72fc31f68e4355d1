package com.ua.zenvenix.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * The device transfer object.
 */
public class DeviceImpl extends ApiTransferObject implements Device {

    public static final Parcelable.Creator<DeviceImpl> CREATOR = new Parcelable.Creator<DeviceImpl>() {
        @Override
        public DeviceImpl createFromParcel(Parcel source) {
            return new DeviceImpl(source);
        }

        @Override
        public DeviceImpl[] newArray(int size) {
            return new DeviceImpl[size];
        }
    };

    @SerializedName("name")
    String name;
    @SerializedName("manufacturer")
    String manufacturer;
    @SerializedName("description")
    String description;
    @SerializedName("model")
    String model;

    public DeviceImpl() {
        super();
    }

    public DeviceImpl(String name, String manufacturer, String description, String model) {
        super();
        this.name = name;
        this.manufacturer = manufacturer;
        this.description = description;
        this.model = model;
    }

    private DeviceImpl(Parcel in) {
        super(in);
        name = in.readString();
        manufacturer = in.readString();
        description = in.readString();
        model = in.readString();
    }

    @Override
    public EntityRef<Device> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<Device>(self.getId(), self.getHref());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(manufacturer);
        dest.writeString(description);
        dest.writeString(model);
    }
}
