package com.ua.telrovik.settings.events;

/**
 * The rows of the help screen.
 */
public enum HelpItem {
    REPORT_A_PROBLEM,
    CUSTOMER_SERVICE,
    TERMS_OF_SERVICE
}
