/*
 * Draws a body fat percent bar split into four equal-width sections with gender-specific ranges,
 * and moves a triangle and a value label over it to the latest reading. createView inflates the
 * layout, binds the views and fills the four section labels from a string array picked by the
 * current user's gender. update formats today's latest fat mass percent, measures its width and
 * calls positionIndicator. positionIndicator maps the value to a section and a pixel offset, which
 * it applies as left padding. Gender is read from userManager again on every positionIndicator
 * call.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.AggregateValue;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserManager;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class CurrentBodyFatPercentGraphModule extends BaseDashboardDailySubmodule {

    /**
     * Bounds for fat range for males.
     */
    private static final int fatRangeBound1 = 1;
    /**
     * Bounds 1 to 4 are the lower ends and bounds 5 to 8 the upper ends of the four male sections,
     * paired by position: 1-8, 9-15, 16-25 and 25-35.
     */
    private static final int fatRangeBound2 = 9;
    private static final int fatRangeBound3 = 16;
    private static final int fatRangeBound4 = 25;
    private static final int fatRangeBound5 = 8;
    private static final int fatRangeBound6 = 15;
    private static final int fatRangeBound7 = 25;
    private static final int fatRangeBound8 = 35;

    /**
     * Bounds for fat range for females.
     */
    private static final int fatRangeBound9 = 1;
    /**
     * Bounds 9 to 12 are the female lower ends and 13 to 16 the upper ends, paired by position:
     * 1-13, 14-22, 23-34 and 35-45.
     */
    private static final int fatRangeBound10 = 14;
    private static final int fatRangeBound11 = 23;
    private static final int fatRangeBound12 = 35;
    private static final int fatRangeBound13 = 13;
    private static final int fatRangeBound14 = 22;
    private static final int fatRangeBound15 = 34;
    private static final int fatRangeBound16 = 45;


    /**
     * Set by BaseApplication.inject in the constructor. createView and positionIndicator both call
     * getCurrentUser on it.
     */
    @Inject
    UserManager userManager;
    /*
     * UI
     */
    @InjectView(R.id.pointerRelativeLayout)
    RelativeLayout pointerRelativeLayout;
    @InjectView(R.id.bodyFatPercentValue)
    TextView bodyFatPercentValue;
    @InjectView(R.id.bodyFatPercentTriangle)
    ImageView bodyFatPercentTriangle;
    @InjectView(R.id.fatPercentLean)
    TextView fatPercentLean;
    @InjectView(R.id.fatPercentHealthy)
    TextView fatPercentHealthy;
    @InjectView(R.id.fatPercentAvg)
    TextView fatPercentAvg;
    @InjectView(R.id.fatPercentAbove)
    TextView fatPercentAbove;
    @InjectView(R.id.graphLinearLayout)
    LinearLayout graphLinearLayout;

    /**
     * Index 0 to 3 hold lean, healthy, avg and above. The chosen string array's entries are
     * written by index into this order.
     */
    private TextView[] fatPercentLabels = new TextView[4];
    /**
     * The measured pixel width of the value text, set in update. It is used to centre the value
     * label over the marker.
     */
    private int valueWidth;
    private Gender gender;

    /**
     * The pattern gives grouping and at most one decimal, for example 23.46 becomes "23.5" and
     * 22.0 becomes "22".
     */
    protected DecimalFormat percentFormat = new DecimalFormat("###,###.#");

    @Inject
    public CurrentBodyFatPercentGraphModule() {
        // Injects itself, so userManager is filled even when the class is built with new rather
        // than through the Dagger adapter.
        BaseApplication.inject(this);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.module_body_fat_graph, parent, false);
        ButterKnife.inject(this, v);

        fatPercentLabels[0] = fatPercentLean;
        fatPercentLabels[1] = fatPercentHealthy;
        fatPercentLabels[2] = fatPercentAvg;
        fatPercentLabels[3] = fatPercentAbove;

        // Gets gender from user's profile
        gender = userManager.getCurrentUser().getGender();

        // Selects type of fat range
        int fatRangTypeArrayResourceId;
        // Any gender other than MALE, including null, uses the female labels.
        if (gender == Gender.MALE) {
            // Gets male types of fat range
            fatRangTypeArrayResourceId = R.array.body_fat_percent_graph_range_items_male;
        } else {
            // Gets female types of fat range
            fatRangTypeArrayResourceId = R.array.body_fat_percent_graph_range_items_female;
        }
        // The loop writes one label per entry, so each string array must have at most four entries
        // or the write past fatPercentLabels[3] fails.
        List<String> fatTypes = Arrays.asList(context.getResources().getStringArray(fatRangTypeArrayResourceId));

        // Sets types of fat range
        for (int stringsCount = 0; stringsCount < fatTypes.size(); stringsCount++) {
            fatPercentLabels[stringsCount].setText(fatTypes.get(stringsCount));
        }

        return v;
    }

    @Override
    public void update(Actigraphy today, Actigraphy previous, LocalDate bestDate) {
        // today is dereferenced without a check here, so callers must pass a non-null value. When
        // latest is null, nothing is changed and the previous display stays.
        AggregateValue fatMassPercent = today.actigraphyAggregates.fatMassPercent;
        if (fatMassPercent.latest != null) {
            double fatPercentLatest = fatMassPercent.latest;
            bodyFatPercentValue.setText(percentFormat.format(fatPercentLatest));
            // measure(0, 0) uses UNSPECIFIED specs, so the text's natural width is known before
            // positionIndicator reads valueWidth, even if layout has not happened yet.
            bodyFatPercentValue.measure(0, 0);
            valueWidth = bodyFatPercentValue.getMeasuredWidth();
            positionIndicator(fatPercentLatest);
        }
    }

    /**
     * graphLinearLayout.getWidth() is 0 before layout. The section width is then 0, the marker
     * lands exactly at the left padding, and the else branch below applies.
     */
    private void positionIndicator(double fatPercentLatest) {
        // Width of each of the four range sections
        int fatSectionWidth = ((graphLinearLayout.getWidth() - graphLinearLayout.getPaddingLeft()
                - graphLinearLayout.getPaddingRight()) / 4);

        // Bounds for male ranges
        final double[] fatRangeLowerBounds = new double[]{fatRangeBound1, fatRangeBound2,
                fatRangeBound3, fatRangeBound4};
        // These are parallel arrays indexed by section. Index i's lower and upper bounds give that
        // section's value span.
        final double[] fatRangeUpperBounds = new double[]{fatRangeBound5, fatRangeBound6,
                fatRangeBound7, fatRangeBound8};

        // Bounds for female ranges
        final double[] fatRangeLowerBoundsFemale = new double[]{fatRangeBound9, fatRangeBound10,
                fatRangeBound11, fatRangeBound12};
        final double[] fatRangeUpperBoundsFemale = new double[]{fatRangeBound13, fatRangeBound14,
                fatRangeBound15, fatRangeBound16};

        // Gender is re-read on every call, so the bounds follow the current user even if it
        // changed since createView.
        gender = userManager.getCurrentUser().getGender();
        double[] lowerBounds = fatRangeLowerBounds;
        double[] upperBounds = fatRangeUpperBounds;

        // Changes type of bounds for female's type
        if (gender != Gender.MALE) {
            lowerBounds = fatRangeLowerBoundsFemale;
            upperBounds = fatRangeUpperBoundsFemale;
        }

        // Chooses range that corresponds to fat latest value
        if (fatPercentLatest > upperBounds[upperBounds.length - 1]) {
            //set to max
            fatPercentLatest = upperBounds[upperBounds.length - 1];
        }
        // Values above the last upper bound were clamped to it just above (35 male, 45 female).
        // The 1-based index then picks the first section whose upper bound is at least the value.
        // For example, a male reading of 20 fails 8 and 15 and matches 25, giving section 3. A
        // reading of exactly 25 ends up at the end of section 3, not the start of section 4.
        int fatPercentRangeIndex = 1;
        for (int c = 0; c < upperBounds.length; c++) {
            if (fatPercentLatest <= upperBounds[c]) {
                // upper bound check
                fatPercentRangeIndex = c + 1;
                break;
            }
        }

        // Gets pointer initial position
        double pointerInitialPoint =
                graphLinearLayout.getPaddingLeft() + (fatSectionWidth * (fatPercentRangeIndex - 1));
        // Gets pixels per one unit
        double pixelsInOneUnitInCurrentRange = fatSectionWidth /
                (upperBounds[fatPercentRangeIndex - 1] - lowerBounds[fatPercentRangeIndex - 1]);
        // Gets offset of the value inside the current range
        double currentRangeValueDifference = fatPercentLatest - lowerBounds[fatPercentRangeIndex - 1];
        // Gets pointer position
        double badgePosition = pointerInitialPoint + currentRangeValueDifference * pixelsInOneUnitInCurrentRange;

        // Worked case: graph width 440 with 20 px padding on each side gives a section width of
        // 100. A male reading of 20 in section 3 gives a start of 220, 100/9 ≈ 11.1 px per unit
        // and an offset of 4 units, so the marker sits at about 264.4.
        if (badgePosition > graphLinearLayout.getPaddingLeft()) {
            //get the arrow width.
            int arrowArrayWidth = (bodyFatPercentTriangle.getWidth()) -
                    (bodyFatPercentTriangle.getPaddingLeft());

            //set the padding
            bodyFatPercentTriangle.setPadding((int)(badgePosition - (arrowArrayWidth / 2)),
                    0, 0, 0);
            // the value text is kept from running past 87% of the bar width
            int r = graphLinearLayout.getWidth() - graphLinearLayout.getPaddingLeft();
            // Continuing the example, r is 440 - 20 = 420 and n is 365. With valueWidth 60, the
            // label's left padding is min(264.4 - 30, 365), which is 234.
            int n = (int) (r * .87);
            int paddingLeft = (int)Math.min(badgePosition - (valueWidth / 2), n);
            pointerRelativeLayout.setPadding(paddingLeft, 0, 0, 0);
            bodyFatPercentValue.setPadding(0, 0, 0, 0);
        } else {
            bodyFatPercentTriangle.setPadding((int) badgePosition,
                    0, 0, 0);
            bodyFatPercentValue.setPadding((int) badgePosition,
                    0, 0, 0);
            pointerRelativeLayout.setPadding(0, 0, 0, 0);
        }
    }
}
