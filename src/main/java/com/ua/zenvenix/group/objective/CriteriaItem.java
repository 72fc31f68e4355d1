package com.ua.zenvenix.group.objective;

/**
 * One condition of a challenge: its name and its value.
 */
public interface CriteriaItem<T> {

    String getName();

    T getValue();
}
