package com.ua.telrovik.onboarding.parser;

import com.ua.telrovik.onboarding.model.InterestAthletes;
import com.ua.telrovik.onboarding.model.InterestType;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests offered during onboarding and the athletes suggested for each, as read by a
 * subclass.
 */
public abstract class OnboardingInterestParser implements IOnboardingInterestParser {

    public abstract List<InterestType> getInterestTypes();

    @Override
    public List<String> getAthletePageIds() {
        List<String> ids = new ArrayList<String>();
        for (InterestAthletes interest : getInterestAthletes()) {
            for (String id : interest.athletes) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }
}
