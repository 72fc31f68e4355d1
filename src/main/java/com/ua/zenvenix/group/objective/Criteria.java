package com.ua.zenvenix.group.objective;

/**
 * The conditions of a challenge, by name.
 */
public interface Criteria {

    void addCriteriaItem(CriteriaItem<?> item);

    CriteriaItem<?> getCriteriaItem(String name);
}
