/*
 * Base for Parcelable workout stat builders. It holds the shared workout fields and gives
 * subclasses helpers that turn parcelled text back into optional numbers. Its own writeToParcel
 * writes nothing and buildEntry returns null, so a subclass overrides both to do real work.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;

import java.util.Date;

public class BaseWorkoutStatBuilder implements Parcelable
{

    protected String workoutId;
    protected String userId;
    protected Date startTime;
    protected Date endTime;
    protected long duration;

    public Date getStartTime()
    {
        return startTime;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    /**
     * Returns null for a null string, an empty string or text that Long.valueOf rejects, and "7"
     * gives 7. For example, the "null" that String.valueOf writes for an unset Long throws
     * NumberFormatException and comes back as null.
     */
    protected Long readOptionalLong(Parcel parcel)
    {
        String longString = parcel.readString();
        Long longValue = null;
        try
        {
            if (longString != null && !longString.isEmpty())
            {
                longValue = Long.valueOf(longString);
            }
        }
        catch (NumberFormatException e)
        {
        }
        return longValue;
    }

    /**
     * Same rules as readOptionalLong, with Double.valueOf doing the parsing.
     */
    protected Double readOptionalDouble(Parcel parcel)
    {
        String doubleString = parcel.readString();
        Double doubleValue = null;
        try
        {
            if (doubleString != null && !doubleString.isEmpty())
            {
                doubleValue = Double.valueOf(doubleString);
            }
        }
        catch (NumberFormatException e)
        {
        }
        return doubleValue;
    }

    // When subclassing, override this to return a BaseWorkoutStatEntry
    public BaseWorkoutStatEntry buildEntry()
    {
        return null;
    }

}
