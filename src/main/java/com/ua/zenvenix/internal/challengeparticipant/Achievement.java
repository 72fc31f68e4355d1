package com.ua.zenvenix.internal.challengeparticipant;

import com.ua.zenvenix.Entity;

import java.util.Date;

/**
 * One award state for a user. getAwardDate may return null.
 */
public interface Achievement extends Entity {

    /**
     * Returns the date the achievement is awarded.
     * @return
     */
    Date getAwardDate();

    /**
     * Returns <b>true</b> if achievement is awarded to the given user; <b>false</b> otherwise.
     * @return
     */
    boolean isAwarded();

}
