package com.ua.zenvenix.heartrate;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** Default heart rate zones from an age: five zones from 50 to 100 % of 220 - age. */
public class HeartRateZonesManagerImplTest {

    @Test
    public void zonesSplitTheMaximumOfTheAgeInTenPercentSteps() {
        HeartRateZones zones = new HeartRateZonesManagerImpl(null, null, null, null, null).calculateHeartRateZonesWithAge(30);
        List<HeartRateZone> list = zones.getZones();

        assertEquals(5, list.size());
        assertEquals(95, list.get(0).getStart());
        assertEquals(114, list.get(0).getEnd());
        assertEquals(171, zones.getZone("zone5").getStart());
        assertEquals(190, zones.getMaxHeartRate());
        for (int i = 1; i < list.size(); i++) {
            assertEquals(list.get(i - 1).getEnd(), list.get(i).getStart());
        }
    }
}
