package com.htc.bugreport.core;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bug report: the log files collected for it, and what the user tells about the problem
 * (e-mail, category 0 bug / 1 suggestion, how often it happens 0 once / 1 often / 2 always, the
 * text).
 */
public class BugreportInfo implements Serializable {

    public ArrayList<File> files = new ArrayList<File>();

    public String reporterEmail;

    public int category;

    public int occurrenceRate;

    public String feedback;
}
