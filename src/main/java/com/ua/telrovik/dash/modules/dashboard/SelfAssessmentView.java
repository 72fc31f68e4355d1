/*
 * Self-assessment row that inflates its own layout, binds a seek bar, a notes view and a status
 * label, and forwards every seek bar callback to an optional outside listener. Callers set the
 * value with setFeelingValue, which picks the progress and thumb drawables by value band. Touching
 * the bar swaps in a multi-colour progress drawable, and releasing it logs the one-based value to
 * analytics. The note text is kept in a field as well as shown, so getNote returns the last text
 * set.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.views.AddNotesView;
import com.ua.telrovik.dash.widgets.SelfAssessmentSeekBar;

public class SelfAssessmentView extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    private String noteText;

    @InjectView(R.id.add_notes_view)        AddNotesView addNotesView;
    @InjectView(R.id.seek_bar)              SelfAssessmentSeekBar seekBar;
    @InjectView(R.id.status_text)           TextView statusText;

    public SelfAssessmentView(Context context)
    {
        super(context);
        init(context);
    }

    public SelfAssessmentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SelfAssessmentView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        inflate(context, R.layout.dashboard_self_assessment_view, this);
        // Must follow inflate, because the required lookups search the children just inflated into
        // this view.
        ButterKnife.inject(this);

        this.setOrientation(VERTICAL);
        // This view is the seek bar's own listener, so it can add analytics and drawable swaps
        // around the forwarded calls.
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setStatus(@StringRes int statusText)
    {
        this.statusText.setText(statusText);
    }

    public void setNoteText(String noteText)
    {
        this.noteText = noteText;
        addNotesView.setNotes(noteText);
    }

    public void setFeelingValue(int value, boolean selected)
    {
        // Progress is set first because updateSeekBarDrawables reads it back; value 4 with
        // selected true gives the yellow drawables.
        seekBar.setProgress(value);
        updateSeekBarDrawables(selected);
    }

    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekBarListener)
    {
        this.seekBarListener = seekBarListener;
    }

    public void setNoteClickListener(OnClickListener onClickListener)
    {
        addNotesView.setOnClickListener(onClickListener);
    }

    public String getNote() {
        return noteText;
    }

    public void disableNotesButton()
    {
        addNotesView.setEnabled(false);
    }

    public void enableNotesButton()
    {
        addNotesView.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enable)
    {
        // The children are enabled too, since the superclass call alone leaves them in their own
        // enabled state.
        super.setEnabled(enable);
        seekBar.setEnabled(enable);
        addNotesView.setEnabled(enable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // With no outside listener set, callbacks are simply dropped.
        if(this.seekBarListener != null)
        {
            this.seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        if(this.seekBarListener != null)
        {
            this.seekBarListener.onStartTrackingTouch(seekBar);
        }
        // The replacement drawable starts without bounds, so the old ones are copied onto it to
        // keep it drawn in the same area.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.how_do_you_feel_colors));
        seekBar.getProgressDrawable().setBounds(bounds);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // The label is progress plus one, so progress 0 is logged as "1" and 9 as "10"; logging
        // happens before forwarding.
        BaseApplication.getAnalyticsManager().trackEventWithAttributes("select_hdyf", AnalyticsManager.buildAttributes(
                "label", String.valueOf(seekBar.getProgress() + 1)));
        if(this.seekBarListener != null)
            this.seekBarListener.onStopTrackingTouch(seekBar);
    }

    private void updateSeekBarDrawables(boolean selected) {
        // Neutral defaults apply when not selected or when progress falls outside the 0 to 9 cases
        // below.
        int progressBackground = R.drawable.hdyf_no_value;
        int thumb = R.drawable.handle_default;

        if (selected) {
            // Progress 0 to 2 maps to orange, 3 to 5 to yellow and 6 to 9 to green.
            switch (seekBar.getProgress()) {
                case 0:
                case 1:
                case 2:
                    progressBackground = R.drawable.hdyf_orange;
                    thumb = R.drawable.handle_orange;
                    break;
                case 3:
                case 4:
                case 5:
                    progressBackground = R.drawable.hdyf_yellow;
                    thumb = R.drawable.handle_yellow;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    progressBackground = R.drawable.hdyf_green;
                    thumb = R.drawable.handle_green;
                    break;
            }
        }

        // Fresh drawables are loaded on every call, replacing any set during touch tracking.
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressBackground));
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), thumb));
    }
}
