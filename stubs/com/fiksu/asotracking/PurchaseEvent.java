/* Stand-in for the Fiksu install-tracking SDK's PurchaseEvent (not served): which purchase event is reported. */
package com.fiksu.asotracking;

public enum PurchaseEvent {
    EVENT1, EVENT2, EVENT3, EVENT4, EVENT5
}
