package com.ua.telrovik.util.filters;

import com.ua.telrovik.social.errors.ProcessFailedException;

/**
 * Running the video tools as processes.
 */
public class ShellUtils {

    /**
     * Hears a process: its output line by line, its start, and its exit code.
     */
    public interface ShellCallback {

        void shellOut(String line);

        void processStarted(Process process);

        void processComplete(int exitValue) throws ProcessFailedException;
    }
}
