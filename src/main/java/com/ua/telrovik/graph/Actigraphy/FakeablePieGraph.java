/*
 * Draws the base graph's real slices and then a separate list of fake slices over them. Callers
 * add fakes with addFakeSlice and remove them by title.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class FakeablePieGraph extends PieGraph {

    /**
     * Kept in insertion order and drawn in that order after the real slices; duplicates are
     * allowed.
     */
    private List<PieSlice> mFakeSlices = new ArrayList<>();

    public FakeablePieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeablePieGraph(Context context) {
        super(context);
    }

    @Override
    protected void drawSlices(Canvas canvas, float diamHorizontalMargin, float diamVerticalMargin, float radius, float innerRadius) {
        super.drawSlices(canvas, diamHorizontalMargin, diamVerticalMargin, radius, innerRadius);

        // now draw the fake ones so that they are on top of the real.
        drawSlices(canvas, diamHorizontalMargin, diamVerticalMargin, radius, innerRadius, mFakeSlices);
    }

    public void addFakeSlice(PieSlice pieSlice) {
        mFakeSlices.add(pieSlice);
    }

    /**
     * Removes only the first TitledSlice with an equal title; returning right after remove stops
     * the loop over the changed list. Returns false when nothing matches, including when no fake
     * is a TitledSlice.
     */
    public boolean removeFakeSlice(String title) {
        for (PieSlice slice : mFakeSlices) {
            if (slice instanceof TitledSlice) {
                TitledSlice ts = (TitledSlice)slice;
                if (ts.getTitle().equals(title)) {
                    return mFakeSlices.remove(slice);
                }
            }
        }
        return false;
    }

    public boolean hasFakePieSlices() {
        return (mFakeSlices.size() > 0);
    }
}
