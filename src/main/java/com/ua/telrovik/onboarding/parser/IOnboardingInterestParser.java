package com.ua.telrovik.onboarding.parser;

import com.ua.telrovik.onboarding.model.InterestAthletes;

import java.util.List;

public interface IOnboardingInterestParser {
    /** The page ids of every suggested athlete, in order, each once. */
    List<String> getAthletePageIds();

    List<InterestAthletes> getInterestAthletes();
}
