package com.telmero.bwallet.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.telmero.bwallet.R;

/**
 * One bound device of the merchant (device list rows): deviceId is what the server knows it by
 * (and the QR code carries), shutterDevId the serial shown to the user, deviceType 1 speaker,
 * 2 QR code box, 3 POS terminal (R.array.device_types order), typeName its name.
 */
public class DeviceEntity implements Parcelable {
    private String deviceId = "";
    private String name = "";
    private String shutterDevId = "";
    private int deviceType;
    private String typeName = "";

    public String getDeviceId() { return deviceId; }

    public String getName() { return name; }

    public String getShutterDevId() { return shutterDevId; }

    public int getDeviceType() { return deviceType; }

    public String getTypeName() { return typeName; }

    /** The list icon of the device's type. */
    public int getIconResId() {
        switch (deviceType) {
            case 2: return R.drawable.icn_device_box;
            case 3: return R.drawable.icn_device_pos;
            default: return R.drawable.icn_device_speaker;
        }
    }

    public DeviceEntity() {
    }

    protected DeviceEntity(Parcel in) {
        deviceId = in.readString();
        name = in.readString();
        shutterDevId = in.readString();
        deviceType = in.readInt();
        typeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(shutterDevId);
        dest.writeInt(deviceType);
        dest.writeString(typeName);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel in) { return new DeviceEntity(in); }

        @Override
        public DeviceEntity[] newArray(int size) { return new DeviceEntity[size]; }
    };
}
