package com.ua.zenvenix.activitytype;

import static org.junit.Assert.assertEquals;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.UserImpl;

import org.junit.Test;

/** The calorie estimate of a logged workout: METs x kg x hours, or 1 kcal per kg per km. */
public class MetabolicEnergyCalculatorTest {

    private static final double JOULES_PER_KCAL = 4184.0;

    private static ActivityType activityWithMets(final Double mets) {
        return new ActivityType() {
            public String getId() { return "16"; }
            public String getName() { return "Run"; }
            public Double getMets() { return mets; }
            public EntityRef<ActivityType> getParentRef() { return null; }
            public EntityRef<ActivityType> getRef() { return null; }
            public int describeContents() { return 0; }
            public void writeToParcel(android.os.Parcel dest, int flags) { }
        };
    }

    @Test
    public void durationUsesMetsWeightAndHours() {
        UserImpl user = new UserImpl();
        user.setWeight(80.0);
        double joules = new MetabolicEnergyCalculator().calculateJoules(user, activityWithMets(10.0), 1800, 5000);
        assertEquals(400 * JOULES_PER_KCAL, joules, 1e-6);
    }

    @Test
    public void distanceAloneUsesOneKcalPerKgPerKmAndADefaultWeight() {
        double joules = new MetabolicEnergyCalculator().calculateJoules(new UserImpl(), activityWithMets(10.0), 0, 5000);
        assertEquals(350 * JOULES_PER_KCAL, joules, 1e-6);
    }
}
