package com.ua.telrovik.analytic;

import com.fiksu.asotracking.PurchaseEvent;

import java.util.HashMap;

/**
 * Which analytics events the install tracker also hears as purchase events. The app maps none,
 * so reportRevenueEvent reports nothing.
 */
class AsoEventMap extends HashMap<String, PurchaseEvent> {
}
