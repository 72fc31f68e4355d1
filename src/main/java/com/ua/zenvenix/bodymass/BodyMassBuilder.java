package com.ua.zenvenix.bodymass;

import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.internal.Link;

import java.util.Date;

/**
 * Builds a weighing to send.
 */
public class BodyMassBuilder {

    private final BodyMassImpl bodyMass = new BodyMassImpl();

    public BodyMassBuilder() {
    }

    /**
     * Starts from a kept weighing (its fields and links), to change it in its place.
     */
    public BodyMassBuilder(BodyMass kept) {
        BodyMassImpl from = (BodyMassImpl) kept;
        bodyMass.dateTimeUtc = from.dateTimeUtc;
        bodyMass.dateTimeTimezone = from.dateTimeTimezone;
        bodyMass.mass = from.mass;
        bodyMass.fatPercent = from.fatPercent;
        bodyMass.referenceKey = from.referenceKey;
        bodyMass.externalId = from.externalId;
        bodyMass.recorderType = from.recorderType;
        bodyMass.setLinkMap(from.getLinkMap());
    }

    public BodyMassBuilder setDateTimeUtc(Date dateTimeUtc) {
        bodyMass.dateTimeUtc = dateTimeUtc;
        return this;
    }

    public BodyMassBuilder setDateTimeTimezone(String timezone) {
        bodyMass.dateTimeTimezone = timezone;
        return this;
    }

    /**
     * @param mass kilograms
     */
    public BodyMassBuilder setMass(double mass) {
        bodyMass.mass = mass;
        return this;
    }

    /**
     * @param mass kilograms, as text
     */
    public BodyMassBuilder setMass(String mass) {
        bodyMass.mass = mass == null ? null : Double.valueOf(mass);
        return this;
    }

    public BodyMassBuilder setFatPercent(double fatPercent) {
        bodyMass.fatPercent = fatPercent;
        return this;
    }

    public BodyMassBuilder setReferenceKey(String referenceKey) {
        bodyMass.referenceKey = referenceKey;
        return this;
    }

    public BodyMassBuilder setExternalID(String externalId) {
        bodyMass.externalId = externalId;
        return this;
    }

    public BodyMassBuilder setRecorderType(String recorderType) {
        bodyMass.recorderType = recorderType;
        return this;
    }

    public BodyMassBuilder setDataSource(DataSource dataSource) {
        if (dataSource != null && dataSource.getRef() != null) {
            bodyMass.setLink("data_source", new Link(dataSource.getRef().getHref(), dataSource.getRef().getId()));
        }
        return this;
    }

    public BodyMass build() {
        return bodyMass;
    }
}
