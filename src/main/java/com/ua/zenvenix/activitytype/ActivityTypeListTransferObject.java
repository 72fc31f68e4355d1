package com.ua.zenvenix.activitytype;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The JSON of the activity type list: the types under _embedded.activity_types.
 */
public class ActivityTypeListTransferObject {

    @SerializedName("_embedded")
    Map<String, List<ActivityTypeImpl>> embedded;

    public static List<ActivityTypeImpl> toImplList(ActivityTypeListTransferObject to) {
        List<ActivityTypeImpl> types = to == null || to.embedded == null ? null : to.embedded.get("activity_types");
        return types == null ? new ArrayList<ActivityTypeImpl>() : types;
    }
}
