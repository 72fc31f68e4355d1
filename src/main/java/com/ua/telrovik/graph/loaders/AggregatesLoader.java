/*
 * Loader that fetches the aggregate list named by an AggregateListRef through the injected Ua SDK,
 * then returns the aggregates with each one's periods sorted by date. The ref has to be set with
 * setAggregateListRef before loadData runs, because loadAggregates passes it straight to
 * fetchAggregateList.
 */
package com.ua.telrovik.graph.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.aggregate.Aggregate;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.internal.Ua;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class AggregatesLoader extends BaseLoader {

    private AggregateListRef aggregateListRef;

    @Inject Ua mUaSdk;

    public AggregatesLoader(Context context) {
        super(context);
        // Fills mUaSdk and the BaseLoader fields from the object graph, and loadAggregates depends
        // on mUaSdk being set.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() {
        return loadAggregates();
    }

    public void setAggregateListRef(AggregateListRef aggregateListRef) {
        this.aggregateListRef = aggregateListRef;
    }

    protected List<Aggregate> loadAggregates() {
        EntityList<Aggregate> aggregateEntityList = mUaSdk.getAggregateManager().fetchAggregateList(aggregateListRef);
        aggregateEntityList.getAll();

        List<Aggregate> aggregates = aggregateEntityList.getAll();
        for (Aggregate aggregate : aggregates) {
            sortPeriods(aggregate.getPeriods());
        }

        return aggregates;
    }

    private void sortPeriods(List<AggregateSummary> periods) {
        // Sorts the list that getPeriods returns in place, oldest date first. The sort is stable,
        // so periods with equal dates keep their order.
        Collections.sort(periods, new Comparator<AggregateSummary>() {
            @Override
            public int compare (AggregateSummary p1, AggregateSummary p2)
            {
                return p1.getDate().compareTo(p2.getDate());
            }
        });
    }
}
