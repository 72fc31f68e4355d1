package com.ua.telrovik.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Centers FlowLayout's rows: the measure pass records where each row ends and how wide it is,
 * and each child is shifted by half of its row's free space.
 */
class FlowLayoutHelper {

    private final FlowLayout layout;
    private final List<int[]> lineEnds = new ArrayList<int[]>();
    private int lineChildCount;

    FlowLayoutHelper(FlowLayout layout) {
        this.layout = layout;
    }

    /**
     * Closes the row of the children before endIndex, which fills width of the available right
     * edge. An index no greater than the last one, or a changed child count, starts a new measure pass.
     */
    void recordLineEnd(int right, int width, int endIndex) {
        int childCount = layout.getChildCount();
        if (!lineEnds.isEmpty() && (childCount != lineChildCount
                || endIndex <= lineEnds.get(lineEnds.size() - 1)[0])) {
            lineEnds.clear();
        }
        lineChildCount = childCount;
        lineEnds.add(new int[]{endIndex, Math.max(0, (right - layout.getPaddingRight() - width) / 2)});
    }

    int getOffset(int childIndex) {
        for (int[] line : lineEnds) {
            if (childIndex < line[0]) {
                return line[1];
            }
        }
        return 0;
    }
}
