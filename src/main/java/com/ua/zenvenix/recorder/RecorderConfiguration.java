package com.ua.zenvenix.recorder;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * What a recording is: its name, whose it is, what activity, and which data sources it reads.
 */
public class RecorderConfiguration {

    String name;
    EntityRef<User> userRef;
    EntityRef<ActivityType> activityTypeRef;
    final List<DataSourceConfiguration> dataSources = new ArrayList<>();

    public RecorderConfiguration setName(String name) {
        this.name = name;
        return this;
    }

    public RecorderConfiguration setUserRef(EntityRef<User> userRef) {
        this.userRef = userRef;
        return this;
    }

    public RecorderConfiguration setActivityTypeRef(EntityRef<ActivityType> activityTypeRef) {
        this.activityTypeRef = activityTypeRef;
        return this;
    }

    public RecorderConfiguration addDataSource(DataSourceConfiguration dataSource) {
        dataSources.add(dataSource);
        return this;
    }
}
