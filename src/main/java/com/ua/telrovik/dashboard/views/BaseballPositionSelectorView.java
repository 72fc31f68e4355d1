/*
 * Shows eleven selectable baseball position buttons and turns their selection into a
 * comma-separated string of position labels, and back. Only the two-argument constructor inflates
 * the layout, runs injection and binds the fields; the other constructors leave every button field
 * null. The enum maps positions to their labels and, by ordinal, to localized names from a string
 * array. setPractice hides the designated-hitter button, and setClickable toggles every button and
 * the select-multiple hint together.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.TextView;

import java.util.ArrayList;

public class BaseballPositionSelectorView extends RelativeLayout {

    /**
     * Filled by ButterKnife.inject in the two-argument constructor; each is read with isSelected
     * and set with setSelected below.
     */
    @InjectView(R.id.log_baseball_position_1b) SelectableRoundButtonView baseballPosition1B;
    @InjectView(R.id.log_baseball_position_2b) SelectableRoundButtonView baseballPosition2B;
    @InjectView(R.id.log_baseball_position_ss) SelectableRoundButtonView baseballPositionSS;
    @InjectView(R.id.log_baseball_position_3b) SelectableRoundButtonView baseballPosition3B;
    @InjectView(R.id.log_baseball_position_c) SelectableRoundButtonView baseballPositionC;
    @InjectView(R.id.log_baseball_position_p) SelectableRoundButtonView baseballPositionP;
    @InjectView(R.id.log_baseball_position_lf) SelectableRoundButtonView baseballPositionLF;
    @InjectView(R.id.log_baseball_position_rf) SelectableRoundButtonView baseballPositionRF;
    @InjectView(R.id.log_baseball_position_cf) SelectableRoundButtonView baseballPositionCF;
    @InjectView(R.id.log_baseball_position_rp) SelectableRoundButtonView baseballPositionRP;
    @InjectView(R.id.log_baseball_position_dh) SelectableRoundButtonView baseballPositionDH;

    @InjectView(R.id.log_baseball_practice_select_multiple) TextView selectMultipleText;

    /**
     * Neither inflates nor binds, so the button fields stay null with this constructor.
     */
    public BaseballPositionSelectorView(Context context) {
        super(context);
    }

    /**
     * Inflates with attachToRoot true before ButterKnife.inject(this), because binding searches
     * this view's children for the ids.
     */
    public BaseballPositionSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_log_workout_baseball_position_selector, this, true);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        ButterKnife.inject(this);
    }

    /**
     * Like the single-argument constructor, this leaves the fields unbound.
     */
    public BaseballPositionSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Constant order matters: getLocalizedName indexes the string array by ordinal, with EMPTY at
     * index 0. Inserting or reordering constants shifts every localized name.
     */
    public enum BaseballPosition {
        EMPTY(""),
        PITCHER("starting_pitcher"),     //position 1
        CATCHER("catcher"),     //position 2
        ONEB("first_base"),         //position 3
        TWOB("second_base"),        //position 4
        THREEB("third_base"),       //position 5
        SS("short_stop"),           //position 6
        LEFTFIELD("left_field"),    //position 7
        CENTERFIELD("center_field"),//position 8
        RIGHTFIELD("right_field"),  //position 9
        RELIEFPITCHER("relief_pitcher"),
        DH("designated_hitter"); //designated hitter

        private String label;

        BaseballPosition(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Loads the array on every call; CATCHER, with ordinal 2, reads entry 2 of
         * baseball_position_spinner_items.
         */
        public String getLocalizedName() {
            CharSequence[] baseballPositions = BaseApplication.getInstance().getResources().getTextArray(R.array.baseball_position_spinner_items);
            return baseballPositions[ordinal()].toString();
        }

        /**
         * Linear scan over all constants. Unknown text and null both fall through to EMPTY, and ""
         * matches EMPTY directly.
         */
        public static BaseballPosition fromLabel(String label) {
            for (BaseballPosition pos : BaseballPosition.values()) {
                if (pos.getLabel().equals(label)) {
                    return pos;
                }
            }
            return EMPTY;
        }
    }

    /**
     * The output order comes from this fixed sequence of checks (C, P, RP, DH, LF, RF, CF, 1B, 2B,
     * 3B, SS), not from the order the user tapped. With P and SS selected the result is
     * "starting_pitcher,short_stop". With nothing selected it is "".
     */
    public String getSelectedPositions(){
        ArrayList<String> selectedItems = new ArrayList<String>();
        if (baseballPositionC.isSelected()) {
            selectedItems.add(BaseballPosition.CATCHER.getLabel());
        }
        if (baseballPositionP.isSelected()) {
            selectedItems.add(BaseballPosition.PITCHER.getLabel());
        }
        if (baseballPositionRP.isSelected()) {
            selectedItems.add(BaseballPosition.RELIEFPITCHER.getLabel());
        }
        if (baseballPositionDH.isSelected()) {
            selectedItems.add(BaseballPosition.DH.getLabel());
        }
        if (baseballPositionLF.isSelected()) {
            selectedItems.add(BaseballPosition.LEFTFIELD.getLabel());
        }
        if (baseballPositionRF.isSelected()) {
            selectedItems.add(BaseballPosition.RIGHTFIELD.getLabel());
        }
        if (baseballPositionCF.isSelected()) {
            selectedItems.add(BaseballPosition.CENTERFIELD.getLabel());
        }
        if (baseballPosition1B.isSelected()) {
            selectedItems.add(BaseballPosition.ONEB.getLabel());
        }
        if (baseballPosition2B.isSelected()) {
            selectedItems.add(BaseballPosition.TWOB.getLabel());
        }
        if (baseballPosition3B.isSelected()) {
            selectedItems.add(BaseballPosition.THREEB.getLabel());
        }
        if (baseballPositionSS.isSelected()) {
            selectedItems.add(BaseballPosition.SS.getLabel());
        }
        StringBuilder sb = new StringBuilder("");
        // Puts a comma only between items, so there is no trailing comma.
        for (int i = 0; i < selectedItems.size(); i++) {
            sb.append(selectedItems.get(i));
            if (i != (selectedItems.size() - 1)) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Only selects and never clears, so buttons that were already selected stay selected. Items
     * must match exactly: in "catcher, first_base" the second item " first_base" matches nothing.
     * Unknown items and the single "" item from an empty string are ignored.
     */
    public void setSelectedPositions(String label){
        String[] items = label.split(",");
        for (String item : items) {
            if (item.equals(BaseballPosition.CATCHER.getLabel())) {
                baseballPositionC.setSelected(true);
            }
            if (item.equals(BaseballPosition.PITCHER.getLabel())) {
                baseballPositionP.setSelected(true);
            }
            if (item.equals(BaseballPosition.RELIEFPITCHER.getLabel())) {
                baseballPositionRP.setSelected(true);
            }
            if (item.equals(BaseballPosition.DH.getLabel())) {
                baseballPositionDH.setSelected(true);
            }
            if (item.equals(BaseballPosition.LEFTFIELD.getLabel())) {
                baseballPositionLF.setSelected(true);
            }
            if (item.equals(BaseballPosition.RIGHTFIELD.getLabel())) {
                baseballPositionRF.setSelected(true);
            }
            if (item.equals(BaseballPosition.CENTERFIELD.getLabel())) {
                baseballPositionCF.setSelected(true);
            }
            if (item.equals(BaseballPosition.ONEB.getLabel())) {
                baseballPosition1B.setSelected(true);
            }
            if (item.equals(BaseballPosition.TWOB.getLabel())) {
                baseballPosition2B.setSelected(true);
            }
            if (item.equals(BaseballPosition.THREEB.getLabel())) {
                baseballPosition3B.setSelected(true);
            }
            if (item.equals(BaseballPosition.SS.getLabel())) {
                baseballPositionSS.setSelected(true);
            }
        }
    }

    /**
     * Only hides the button; if it was selected, getSelectedPositions still reports
     * designated_hitter.
     */
    public void setPractice(){
        baseballPositionDH.setVisibility(View.GONE);
    }

    /**
     * Does not call super, so only the eleven buttons change clickability, not this layout. The
     * hint is visible only while the buttons can be tapped.
     */
    @Override
    public void setClickable(boolean isClickable){
        baseballPosition1B.setClickable(isClickable);
        baseballPosition2B.setClickable(isClickable);
        baseballPositionSS.setClickable(isClickable);
        baseballPosition3B.setClickable(isClickable);
        baseballPositionC.setClickable(isClickable);
        baseballPositionP.setClickable(isClickable);
        baseballPositionLF.setClickable(isClickable);
        baseballPositionRF.setClickable(isClickable);
        baseballPositionCF.setClickable(isClickable);
        baseballPositionRP.setClickable(isClickable);
        baseballPositionDH.setClickable(isClickable);

        selectMultipleText.setVisibility(isClickable ? View.VISIBLE : View.GONE);
    }

}
