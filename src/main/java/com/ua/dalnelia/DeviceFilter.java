package com.ua.dalnelia;

import android.os.Parcelable;

import java.util.List;

/** Chooses which discovered devices are reported, and the modules that build them. */
public interface DeviceFilter extends Parcelable {

    boolean isMatch(Device device);

    boolean isAllMatchesFound();

    boolean scanBleOnly();

    List<Class<? extends DeviceModule>> getRequiredModules();
}
