package com.ua.zenvenix.sleep;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.actigraphy.datasource.DataSourceImpl;
import com.ua.zenvenix.internal.Link;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A night logged from its states: the totals are worked out from them, and saving the night again
 * under its external id replaces it rather than adding a second one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepManagerImplTest extends LocalService {

    /** 2026-03-09T22:00Z, in epoch seconds. */
    static final long NIGHT = 1773093600L;

    public static Sleep night(SleepManager sleeps, long endSeconds) {
        return sleeps.getSleepBuilder().setExternalId("night-1").setStartDateTime(new Date(NIGHT * 1000))
                .setEndDateTime(new Date((NIGHT + endSeconds) * 1000))
                .addEvent(NIGHT, Sleep.State.AWAKE).addEvent(NIGHT + 1800, Sleep.State.LIGHT_SLEEP)
                .addEvent(NIGHT + 9000, Sleep.State.DEEP_SLEEP).addEvent(NIGHT + 23400, Sleep.State.AWAKE).build();
    }

    @Test
    public void nightSavedTwiceUnderItsExternalIdIsReplaced() throws Exception {
        signUp("ann");
        SleepManager sleeps = ua.getSleepManager();
        sleeps.updateSleep(night(sleeps, 28800));
        sleeps.updateSleep(night(sleeps, 32400));

        EntityList<Sleep> list = sleeps.fetchSleepList(SleepListRef.getBuilder()
                .setTargetStartDateTime(new Date((NIGHT - 3600) * 1000)).setTargetEndDateTime(new Date((NIGHT + 86400) * 1000)).build());
        assertEquals(1, list.getSize());
        Sleep.Aggregates totals = list.get(0).getAggregates();
        assertEquals(Integer.valueOf(1800), totals.getTimeToSleep());
        assertEquals(Integer.valueOf(7200), totals.getLightSleep());
        assertEquals(Integer.valueOf(14400), totals.getDeepSleep());
        assertEquals(Integer.valueOf(9000), totals.getTimeAwake());
        assertEquals(Integer.valueOf(1), totals.getTimesAwakened());
        assertEquals(0, sleeps.fetchSleepList(SleepListRef.getBuilder()
                .setTargetStartDateTime(new Date((NIGHT + 86400) * 1000)).build()).getSize());
    }

    @Test
    public void builderRestoredFromAParcelKeepsItsDataSource() {
        DataSourceImpl source = new DataSourceImpl();
        source.setLink("self", new Link("/v7.1/data_source/7/", "7"));
        Parcel parcel = Parcel.obtain();
        new SleepBuilderImpl().setDataSource(source).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Sleep sleep = SleepBuilderImpl.CREATOR.createFromParcel(parcel).setStartDateTime(new Date(NIGHT * 1000))
                .setEndDateTime(new Date((NIGHT + 28800) * 1000)).build();
        parcel.recycle();
        assertEquals("7", sleep.getDataSourceRef().getId());
    }
}
