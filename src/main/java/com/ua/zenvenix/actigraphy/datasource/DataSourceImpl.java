package com.ua.zenvenix.actigraphy.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * The data source transfer object; links: self, device; the device is also embedded.
 */
public class DataSourceImpl extends ApiTransferObject implements DataSource {

    public static final Parcelable.Creator<DataSourceImpl> CREATOR = GsonParcels.creator(DataSourceImpl.class);

    @SerializedName("name")
    String name;
    @SerializedName("active")
    Boolean active;
    @SerializedName("bluetooth_device_address")
    String bluetoothDeviceAddress;
    @SerializedName("serial_number")
    String serialNumber;
    @SerializedName("advertised_name")
    String advertisedName;
    @SerializedName("hardware_version")
    String hardwareVersion;
    @SerializedName("firmware_version")
    String firmwareVersion;
    @SerializedName("device")
    DeviceImpl device;

    @Override
    public EntityRef<DataSource> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<DataSource>(self.getId(), self.getHref());
    }

    @Override
    public EntityRef<Device> getDeviceRef() {
        Link link = getLink("device");
        return link == null ? null : new LinkEntityRef<Device>(link.getId(), link.getHref());
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Boolean getActive() {
        return active;
    }

    @Override
    public String getBluetoothDeviceAddress() {
        return bluetoothDeviceAddress;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getAdvertisedName() {
        return advertisedName;
    }

    @Override
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
