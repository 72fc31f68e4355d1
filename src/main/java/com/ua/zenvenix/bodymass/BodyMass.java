package com.ua.zenvenix.bodymass;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

import java.util.Date;

/**
 * A weighing: the mass in kilograms and, when the scale measures it, the fat percentage.
 */
public interface BodyMass extends Entity<EntityRef<BodyMass>> {

    Date getDateTimeUtc();

    String getDateTimeTimezone();

    Double getMass();

    Double getFatPercent();

    String getReferenceKey();
}
