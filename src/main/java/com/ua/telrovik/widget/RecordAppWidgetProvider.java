package com.ua.telrovik.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ua.telrovik.R;
import com.ua.telrovik.config.SplashActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * The home-screen widget: the daily step goal, and a tap that opens the app. Screens that change
 * what it shows (goals, nutrition, sign-out) ask it to update.
 */
public class RecordAppWidgetProvider extends AppWidgetProvider {

    /**
     * Redraws every placed widget now.
     */
    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, RecordAppWidgetProvider.class));
        if (ids != null && ids.length > 0) {
            update(context, manager, ids);
        }
    }

    public static void refreshWidgets(Context context) {
        updateWidgets(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        update(context, appWidgetManager, appWidgetIds);
    }

    private static void update(Context context, AppWidgetManager manager, int[] ids) {
        int stepsGoal = new SharedPreferencesUtils().getStepsGoal();
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        for (int id : ids) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_record);
            views.setTextViewText(R.id.widget_record_steps_goal,
                    context.getString(R.string.widget_record_steps_goal, stepsGoal));
            views.setOnClickPendingIntent(R.id.widget_record_container, open);
            manager.updateAppWidget(id, views);
        }
    }
}
