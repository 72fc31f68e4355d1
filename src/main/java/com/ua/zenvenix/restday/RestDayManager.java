package com.ua.zenvenix.restday;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;

/**
 * The manager interface which handles offline caching and requesting of
 * RestDay data.
 *
 */
public interface RestDayManager {
    /**
     * Create a new rest day.
     *
     * @param restDay the rest day to create
     * @return the created Rest day
     * @throws UaException the ua exception
     */
    RestDay createRestDay(RestDay restDay) throws UaException;

    /**
     * Create a new rest day asynchronously.
     *
     * @param restDay the rest day to create
     * @param callback the callback fired when complete
     * @return a Request to be used for cancelling the request
     */
    Request createRestDay(RestDay restDay, CreateCallback<RestDay> callback);

    /**
     * Update an existing RestDay.
     *
     * @param restDay the RestDay to be updated
     * @return the updated RestDay
     * @throws UaException the uA exception
     */
    RestDay updateRestDay(RestDay restDay) throws UaException;

    /**
     * Update a rest day asynchronously.
     *
     * @param restDay the rest day to be updated
     * @param callback the callback fired when complete
     * @return a Request to be used for cancelling the request
     */
    Request updateRestDay(RestDay restDay, SaveCallback<RestDay> callback);

    /**
     * Delete an existing rest day
     *
     * @param entityRef the rest day ref to delete
     * @throws UaException the uA exception
     */
    void deleteRestDay(EntityRef<RestDay> entityRef) throws UaException;

    /**
     * Delete a rest day asynchronously
     *
     * @param entityRef the rest day ref to delete
     * @param callback the callback fired when complete
     * @return a Request to be used for cancelling the request
     */
    Request deleteRestDay(EntityRef<RestDay> entityRef, DeleteCallback<EntityRef<RestDay>> callback);

    /**
     * Get the RestDay data for the ref provided.
     *
     * @param entityRef the ref to fetch data for
     * @return the RestDay
     * @throws UaException the ua exception
     */
    RestDay fetchRestDay(EntityRef<RestDay> entityRef) throws UaException;

    /**
     * Get the RestDay data for the ref provided asynchronously.
     *
     * @param entityRef the ref to fetch data for
     * @param callback the callback fired when complete
     * @return a Request to be used for cancelling the request
     */
    Request fetchRestDay(EntityRef<RestDay> entityRef, FetchCallback<RestDay> callback);

    /**
     * Get the list of RestDays for the ref provided.
     *
     * @param pageRef the ref to fetch a list of data for
     * @return the EntityList of RestDays
     * @throws UaException the ua exception
     */
    EntityList<RestDay> fetchRestDayList(EntityListRef<RestDay> pageRef) throws UaException;

    /**
     * Get the list of RestDays for the ref provided asynchronously
     *
     * @param pageRef the ref to fetch a list of data for
     * @param callback the callback fired when complete
     * @return a Request to be used for cancelling the request
     */
    Request fetchRestDayList(EntityListRef<RestDay> pageRef, FetchCallback<EntityList<RestDay>> callback);
}
