package com.ua.zenvenix.aggregate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.ActigraphyManagerImplTest;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Aggregates sum what the user logged per period: a day each, or the whole week in one; a data
 * type the service does not know is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AggregateManagerImplTest extends LocalService {

    private EntityList<Aggregate> fetch(User user, Period period, DataType... types) throws UaException {
        AggregateListRef.Builder ref = AggregateListRef.getBuilder().setUser(user.getRef()).setPeriod(period)
                .setStartDate(new Date((ActigraphyManagerImplTest.DAY - 86400) * 1000)).setEndDate(new Date(ActigraphyManagerImplTest.DAY * 1000));
        for (DataType type : types) {
            ref.addDataType(type);
        }
        return ua.getAggregateManager().fetchAggregateList(ref.build());
    }

    @Test
    public void summariesAddUpEachPeriod() throws Exception {
        User ann = signUp("ann");
        ActigraphyManagerImplTest.logDays(ua);

        EntityList<Aggregate> daily = fetch(ann, Period.ONE_DAY, BaseDataTypes.TYPE_STEPS_SUMMARY, BaseDataTypes.TYPE_SESSIONS_SUMMARY);
        assertEquals(2, daily.getSize());
        java.util.List<AggregateSummary> steps = daily.get(0).getPeriods();
        assertEquals(Arrays.asList(4000L, 3000L), Arrays.asList(steps.get(0).getValueLong(BaseDataTypes.FIELD_STEPS_SUM),
                steps.get(1).getValueLong(BaseDataTypes.FIELD_STEPS_SUM)));
        assertEquals(1L, (long) daily.get(1).getPeriods().get(1).getValueLong(BaseDataTypes.FIELD_SESSIONS_SUM));

        AggregateSummary week = fetch(ann, Period.ONE_WEEK, BaseDataTypes.TYPE_STEPS_SUMMARY).get(0).getPeriods().get(0);
        assertEquals(7000L, (long) week.getValueLong(BaseDataTypes.FIELD_STEPS_SUM));
        assertEquals(21600, fetch(ann, Period.ONE_WEEK, BaseDataTypes.TYPE_SLEEP_SUMMARY).get(0).getPeriods().get(0)
                .getValueDouble(BaseDataTypes.FIELD_SLEEP_TIME_SUM), 0);
        try {
            fetch(ann, Period.ONE_DAY, BaseDataTypes.TYPE_NUTRITION_RATING);
            fail("an unknown data type was summed");
        } catch (UaException expected) {
            // 400
        }
    }
}
