package com.ua.zenvenix.group.objective;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The criteria object of a challenge's JSON: {"activity_type_id", "activity_type_ids", "sort"}.
 */
public class CriteriaImpl implements Criteria {

    @SerializedName("activity_type_id")
    Integer activityTypeId;
    @SerializedName("activity_type_ids")
    List<Integer> activityTypeIds;
    @SerializedName("sort")
    SortCriteriaItem.Value sort;

    @SuppressWarnings("unchecked")
    @Override
    public void addCriteriaItem(CriteriaItem<?> item) {
        if (CriteriaTypes.ACTIVITY_TYPE.equals(item.getName())) {
            activityTypeId = (Integer) item.getValue();
        } else if (CriteriaTypes.ACTIVITY_TYPES.equals(item.getName())) {
            activityTypeIds = (List<Integer>) item.getValue();
        } else if (CriteriaTypes.SORT.equals(item.getName())) {
            sort = (SortCriteriaItem.Value) item.getValue();
        }
    }

    @Override
    public CriteriaItem<?> getCriteriaItem(String name) {
        if (CriteriaTypes.ACTIVITY_TYPE.equals(name) && activityTypeId != null) {
            ActivityTypeCriteriaItem item = new ActivityTypeCriteriaItem();
            item.setValue(activityTypeId);
            return item;
        } else if (CriteriaTypes.ACTIVITY_TYPES.equals(name) && activityTypeIds != null) {
            MultiActivityTypeCriteriaItem item = new MultiActivityTypeCriteriaItem();
            item.setValue(activityTypeIds);
            return item;
        } else if (CriteriaTypes.SORT.equals(name) && sort != null) {
            SortCriteriaItem item = new SortCriteriaItem();
            item.setValue(sort);
            return item;
        }
        return null;
    }
}
