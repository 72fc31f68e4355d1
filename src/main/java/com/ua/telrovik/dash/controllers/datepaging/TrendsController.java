/*
 * Provides the shared base for trend controllers. It supplies number formats, a goal value pushed
 * to a TrendsModule, and loader callbacks that divide loaded aggregates at rangeStart. A subclass
 * defines onAggregatesSplit and receives days before the range as history and days inside it as
 * current. The goal is stored before the module is updated, so it can be read back later even when
 * no TrendsModule is attached.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.ColorRes;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import nl.qbusict.cupboard.CupboardFactory;

import com.ua.telrovik.dash.model.AverageModuleDataItem;
import com.ua.telrovik.dash.modules.dashboard.TrendsModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class TrendsController extends BaseDatePagingController {

    /**
     * The four formats group thousands with commas. The signed variants prefix positives with "+",
     * for example 1234 becomes "+1,234". The decimal variants keep at most one decimal place, for
     * example 2.25 becomes "2.2" under the default half-even rounding.
     */
    protected static final DecimalFormat integerFormat = new DecimalFormat("###,###");
    protected static final DecimalFormat signedIntegerFormat = new DecimalFormat("+###,###;-###,###");
    protected static final DecimalFormat decimalFormat = new DecimalFormat("###,###.#");
    protected static final DecimalFormat signedDecimalFormat = new DecimalFormat("+###,###.#;-###,###.#");

    private double goal;

    public TrendsController(Context context, LoaderManager loaderManager, ActigraphyCacheManager actigraphyCacheManager) {
        super(context, loaderManager, actigraphyCacheManager);
    }

    @Override
    protected boolean isFetchWindowExtended() {
        // Reports an extended fetch window to the base class. The split in loadAndSplit expects
        // aggregates dated before rangeStart to arrive as history.
        return true;
    }

    /**
     * The goal is stored even when no TrendsModule is attached. The graph goal line is only pushed
     * when the attached module is a TrendsModule.
     */
    public void setGoal(double goal) {
        this.goal = goal;
        if (pagingModule instanceof TrendsModule) {
            TrendsModule dayModule = (TrendsModule) pagingModule;
            dayModule.updateGraphGoalLine(goal);
        }
    }

    /**
     * Returns the last goal passed to setGoal, which is 0 before any call.
     */
    public double updateFetchRange() {
        return goal;
    }

    @ColorRes
    public abstract int updateDateLabel();

    public abstract ArrayList<AverageModuleDataItem> resetRangeToToday();


    /**
     * Each subclass supplies onAggregatesSplit. The callbacks use the outer controller's context
     * and rangeStart.
     */
    protected abstract class TrendsLoaderCallbacks extends AggregateLoaderCallbacks {

        public TrendsLoaderCallbacks() {
            super(TrendsController.this.context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> fragmentLoader, Cursor cursor) {
            loadAndSplit(fragmentLoader, cursor);
        }

        public void loadAndSplit(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            List<Aggregate> aggregates = CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);

            List<Aggregate> history = new ArrayList<Aggregate>();
            List<Aggregate> current = new ArrayList<Aggregate>();

            // Aggregates dated on or after the range start belong to the current period.
            for (Aggregate summary : aggregates) {
                // An aggregate dated exactly on rangeStart counts as current.
                if (summary.getLocalDate().compareTo(rangeStart) >= 0) {
                    current.add(summary);
                } else {
                    history.add(summary);
                }
            }
            // Either list may be empty, for example when nothing was loaded before rangeStart.
            onAggregatesSplit(history, current);
        }

        protected abstract void onAggregatesSplit(List<Aggregate> history, List<Aggregate> current);
    }
}
