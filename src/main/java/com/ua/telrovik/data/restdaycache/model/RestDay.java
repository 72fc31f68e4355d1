/*
 * Flat cache row for a rest day. The constructor copies the SDK object's date, notes and reason,
 * plus the ids and hrefs of its data source and self link. getSdkObject rebuilds an SDK object
 * from those fields. The date is kept as a Date at local midnight, and the cache queries compare
 * it as milliseconds.
 */
package com.ua.telrovik.data.restdaycache.model;

import android.support.annotation.NonNull;

import com.ua.telrovik.util.LocalDateUtils;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.restday.RestDayImpl;

import java.util.Calendar;
import java.util.Date;

public class RestDay {

    /**
     * Column name that the cache's "date" selections refer to.
     */
    public static final String FIELD_DATE = "date";

    public Date date;
    public String notes;
    public String reason;
    private String dataSourceId;
    private String dataSourceHref;
    private String selfId;
    private String selfHref;

    /**
     * No-argument constructor so Cupboard can create instances when reading rows.
     */
    public RestDay() {
    }

    public RestDay(@NonNull com.ua.zenvenix.restday.RestDay restDay) {
        date = LocalDateUtils.convertFromSDK(restDay.getDate()).toDate();
        notes = restDay.getNotes();
        reason = restDay.getReason();
        // Both the data source ref and the self ref must be non-null, or these calls throw.
        dataSourceId = restDay.getDataSourceRef().getId();
        dataSourceHref = restDay.getDataSourceRef().getHref();
        selfId = restDay.getRef().getId();
        selfHref = restDay.getRef().getHref();
    }

    public com.ua.zenvenix.restday.RestDay getSdkObject() {
        RestDayImpl restDay = new RestDayImpl();
        // Calendar uses the default time zone, so the same local day is recovered only if the zone
        // has not changed since the row was written.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        restDay.setDate(LocalDate.fromCalendar(calendar));
        restDay.setNotes(notes);
        restDay.setReason(reason);
        // The self link is restored under the "self" relation from the stored href and id.
        restDay.setLink("self", new Link(selfHref, selfId));

        restDay.setDataSource(new DataSourceBuilder()
                .setRef(new LinkEntityRef<>(dataSourceId, dataSourceHref))
                .build());
        return restDay;
    }
}
