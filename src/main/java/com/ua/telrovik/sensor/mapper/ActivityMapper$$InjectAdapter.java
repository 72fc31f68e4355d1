/*
 * Supplies ActivityMapper to the dependency graph by calling its no-argument constructor. The
 * class has no injected fields, so get does nothing else.
 */
package com.ua.telrovik.sensor.mapper;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ActivityMapper$$InjectAdapter extends Binding<ActivityMapper> implements Provider<ActivityMapper> {

  public ActivityMapper$$InjectAdapter() {
    super("com.ua.telrovik.sensor.mapper.ActivityMapper", "members/com.ua.telrovik.sensor.mapper.ActivityMapper", true, ActivityMapper.class);
  }

  @Override
  public ActivityMapper get() {
    ActivityMapper result = new ActivityMapper();
    return result;
  }
}
