/*
 * Binds a self-assessment seek bar view to one dashboard wheel item, showing either its saved
 * rating and note or a default prompt. Injected fields are filled in the constructor through
 * BaseApplication.inject. setView registers the seek bar and note listeners and renders, while
 * setDataItem re-renders only once a view exists. Releasing the seek bar saves the rating and note
 * off the main thread, caches the result, and writes the rating and date back into the item when
 * the save completes.
 */
package com.ua.telrovik.dash.controllers;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.model.DashboardWheelDataItem;
import com.ua.telrovik.dash.modules.dashboard.SelfAssessmentView;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager;
import com.ua.telrovik.dataseries.DataSeriesRequests;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.user.UserManager;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observer;
import rx.Subscription;

public class SelfAssessmentController implements SeekBar.OnSeekBarChangeListener {

    /**
     * Seek bar position shown when nothing is saved; saved ratings are one higher than positions.
     */
    private static final int DEFAULT_FEELING_VALUE = 6;

    private DashboardWheelDataItem dataItem;
    private SelfAssessmentView view;
    private NotesListener notesListener;

    @ForApplication
    @Inject Context context;
    @Inject UserManager userManager;
    @Inject DataSeriesManager dataSeriesManager;
    @Inject ActigraphyCacheManager actigraphyCacheManager;

    /**
     * Latest seek bar position from onProgressChanged, read when the touch is released.
     */
    private int progress;

    /**
     * Only the latest save is tracked; starting another unsubscribes the previous one so its
     * observer no longer reacts.
     */
    private Subscription saveSubscription;

    public SelfAssessmentController() {
        BaseApplication.inject(this);
    }

    public void setDataItem(DashboardWheelDataItem item) {
        this.dataItem = item;

        // updateView dereferences the view, so before setView the item is only stored and setView
        // renders it later.
        if (view != null) {
            updateView();
        }
    }

    public void setView(SelfAssessmentView view) {
        this.view = view;
        view.setSeekBarListener(this);
        view.setNoteClickListener(new NoteClickListener());

        updateView();
    }

    public void setNotesListener(NotesListener listener) {
        this.notesListener = listener;
    }

    private void updateView() {
        // A rating of zero or less counts as nothing saved.
        if (dataItem == null || dataItem.getSelfAssessmentRating() <= 0) {
            view.setFeelingValue(DEFAULT_FEELING_VALUE, false);
            view.setStatus(R.string.self_assessment_seek_bar_hint);
            view.setNoteText(null);
            view.disableNotesButton();
        } else {
            // seek bar values are one less than the saved rating
            int savedFeelingValue = dataItem.getSelfAssessmentRating() - 1;
            view.setFeelingValue(savedFeelingValue, true);
            view.setStatus(R.string.self_assessment_saved);
            view.setNoteText(dataItem.getSelfAssessmentNotes());
            view.enableNotesButton();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (dataItem == null) {
            Toast.makeText(context, R.string.self_assessment_save_error, Toast.LENGTH_SHORT).show();
            updateView();
        } else {
            view.setStatus(R.string.self_assessment_saving);
            // Stored rating is the position plus one, e.g. position 5 saves rating 6.
            int value = progress + 1;
            // Uses the item's own timestamp if present, else the current time when the item's date
            // is today, else noon of that date in the default zone.
            Date date = dataItem.getDateTime() != null ? dataItem.getDateTime() :
                    (DateUtils.isToday(dataItem.getDate().toDate().getTime()) ? DateTime.now().toDate() :
                     dataItem.getDate().toDateTimeAtStartOfDay().withHourOfDay(12).toDate());

            // Prevent the progress from being changed while a save is in progress.
            view.setEnabled(false);

            if (saveSubscription != null) {
                saveSubscription.unsubscribe();
            }
            // The save runs on the io scheduler, the result passes through the cache function, and
            // SaveObserver runs on the main thread so it can touch the view.
            saveSubscription = DataSeriesRequests.saveSelfAssessment(value, view.getNote(), date,
                    dataSeriesManager, userManager.getCurrentUser())
                    .map(new DataSeriesCacheManager.SaveDataPointToCacheFunc(context))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((new SaveObserver(value, date)));
        }
    }

    /**
     * After this, neither onCompleted nor onError of the pending save runs.
     */
    public void cancelPendingSave() {
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
        }
    }

    private class SaveObserver implements Observer<DataSeries> {
        final private int savedFeeling;
        final private Date savedDate;

        SaveObserver(int feeling, Date date) {
            this.savedFeeling = feeling;
            this.savedDate = date;
        }

        @Override
        public void onCompleted() {
            view.setEnabled(true);

            // The item is updated before updateView so the view renders the saved state and
            // enables notes.
            dataItem.setSelfAssessmentRating(savedFeeling);
            dataItem.setDateTime(savedDate);

            updateView();

            // Cached aggregates are invalidated only when the saved date is not today.
            if (!DateUtils.isToday(savedDate.getTime())) {
                actigraphyCacheManager.invalidateAggregates(savedDate);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The item is unchanged on failure, so updateView restores the previous rating or the
            // default.
            view.setEnabled(true);
            updateView();
            Toast.makeText(context, R.string.self_assessment_save_error, Toast.LENGTH_SHORT).show();
            UaLog.error("Error posting self assessment.", e);
        }

        @Override
        public void onNext(DataSeries dataSeries) {
            // no-op
        }
    }

    private class NoteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Without a registered listener the click does nothing and no analytics event is sent.
            if (notesListener != null) {
                BaseApplication.getAnalyticsManager().trackEvent("select_hdyf_notes_field");
                notesListener.onNotesClick(dataItem.getSelfAssessmentRating(), dataItem.getSelfAssessmentNotes(), dataItem.getDateTime());
            }
        }
    }

    /**
     * Receives the item's current rating, note and timestamp when the note field is clicked.
     */
    public interface NotesListener {
        public void onNotesClick(int rating, String note, Date timeStamp);
    }
}
