package com.ua.telrovik.config;

/**
 * The older screens' name for {@link ObjectGraphApplication}. The application and both
 * generations of base activity implement this one, so each can be cast to either (the base
 * fragments cast their activity to GraphProvider).
 */
public interface GraphProvider extends ObjectGraphApplication {
}
