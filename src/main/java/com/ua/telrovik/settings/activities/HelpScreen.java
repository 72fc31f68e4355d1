package com.ua.telrovik.settings.activities;

/**
 * The screens that the help activity shows.
 */
public enum HelpScreen {
    HELP_SCREEN,
    CUSTOMER_SERVICE,
    REPORT_A_PROBLEM,
    TERMS_OF_SERVICE
}
