package com.ua.zenvenix.workout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered series of workout samples of one kind (positions, distances, heart rates, ...),
 * each at its offset in seconds from the workout's start.
 */
public class TimeSeries<T> implements Iterable<T> {

    private final List<T> entries = new ArrayList<T>();

    public TimeSeries() {
    }

    public TimeSeries(List<T> entries) {
        if (entries != null) {
            this.entries.addAll(entries);
        }
    }

    public int getSize() {
        return entries.size();
    }

    public T get(int index) {
        return entries.get(index);
    }

    public void add(T entry) {
        entries.add(entry);
    }

    public List<T> getEntries() {
        return entries;
    }

    @Override
    public Iterator<T> iterator() {
        return entries.iterator();
    }
}
