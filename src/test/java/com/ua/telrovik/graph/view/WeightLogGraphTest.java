package com.ua.telrovik.graph.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.logworkout.activities.LogWeightActivity;

import java.text.SimpleDateFormat;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The older graphs read their attributes by index: the weight log's graph takes its layout's label colour; its
 * axis is dated from its end.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WeightLogGraphTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("weight-log-graph");
        service.signUp("ann@example.com", "secret-1");
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, CommonCacheContentProvider.AUTHORITY);
        LocalWebService.logIn("ann@example.com", "secret-1");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void theWeightLogsGraphLabelsTakeTheLayoutsColour() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWeightActivity.launchNew(caller, LocalDate.now(), 80.5);
        Activity screen = Robolectric.buildActivity(LogWeightActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        BaseGraphView graph = (BaseGraphView) screen.findViewById(R.id.log_weight_line_graph);
        assertEquals(0xFF616161, graph.textColor);
        // The screen's loaders land (the dial shows its unit) before the user, and the service, go.
        final TextView unit = (TextView) screen.findViewById(R.id.log_weight_dial_unit);
        LocalWebService.waitFor(() -> unit.getText().length() > 0);
        // Its x axis is the month up to today: the first label drawn, the 11th, reads 20 days ago.
        assertEquals(new SimpleDateFormat("MMM d").format(LocalDate.now().minusDays(20).toDate()),
                graph.graphData.getXLabelFormat().format(graph.graphData.getMinX() + 10 * DateUtils.DAY_IN_MILLIS));
    }
}
