package com.htc.bugreport.core;

/**
 * What collecting logs for a report gave: the report with its files.
 */
public class CollectResult {

    public final BugreportInfo info;

    public CollectResult(BugreportInfo info) {
        this.info = info;
    }
}
