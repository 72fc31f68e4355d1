package com.ua.telrovik.onboarding.model;

import java.util.List;

/**
 * The athletes' page ids suggested for one interest.
 */
public class InterestAthletes {
    public final String interestType;
    public final List<String> athletes;

    public InterestAthletes(String interestType, List<String> athletes) {
        this.interestType = interestType;
        this.athletes = athletes;
    }
}
