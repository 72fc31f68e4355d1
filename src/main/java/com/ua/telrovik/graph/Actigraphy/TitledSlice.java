package com.ua.telrovik.graph.Actigraphy;

/**
 * A slice with a title, so that a fake slice can be found again and removed by it.
 */
public class TitledSlice extends PieSlice {
    private final String title;

    public TitledSlice(String title, float startAngle, float sweep, int colorId, boolean indented) {
        super(startAngle, sweep, colorId, indented, null);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
