package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;

/**
 * The rows of a basketball workout's stats, one line each, for the kind of session it was: a
 * game's box score, pickup wins and losses, or a practice's shooting.
 */
public class BasketballStatAdapter {

    private final Context context;
    private final BaseBasketballStatEntry statEntry;

    public BasketballStatAdapter(Context context, BaseBasketballStatEntry statEntry) {
        this.context = context;
        this.statEntry = statEntry;
    }

    public void addToContainer(LinearLayout container) {
        if (statEntry instanceof OfficialBasketballStatEntry) {
            OfficialBasketballStatEntry game = (OfficialBasketballStatEntry) statEntry;
            addRow(container, R.string.basketball_stat_points, String.valueOf(game.getTotalPoints()));
            addRow(container, R.string.basketball_stat_field_goals, made(game.getFieldGoalsMade(), game.getFieldGoalsAttempted()));
            addRow(container, R.string.basketball_stat_three_pointers, made(game.getThreePointersMade(), game.getThreePointersAttempted()));
            addRow(container, R.string.basketball_stat_free_throws, made(game.getFreeThrowsMade(), game.getFreeThrowsAttempted()));
            addRow(container, R.string.basketball_stat_assists, String.valueOf(game.getAssists()));
        } else if (statEntry instanceof PickupBasketballStatEntry) {
            PickupBasketballStatEntry pickup = (PickupBasketballStatEntry) statEntry;
            addRow(container, R.string.basketball_stat_wins, String.valueOf(pickup.getWins()));
            addRow(container, R.string.basketball_stat_losses, String.valueOf(pickup.getLosses()));
        } else if (statEntry instanceof PracticeBasketballStatEntry) {
            PracticeBasketballStatEntry practice = (PracticeBasketballStatEntry) statEntry;
            addRow(container, R.string.basketball_stat_field_goals, made(practice.getFieldGoalsMade(), practice.getFieldGoalsAttempted()));
            addRow(container, R.string.basketball_stat_three_pointers, made(practice.getThreePointersMade(), practice.getThreePointersAttempted()));
            addRow(container, R.string.basketball_stat_free_throws, made(practice.getFreeThrowsMade(), practice.getFreeThrowsAttempted()));
        }
    }

    private static String made(int made, int attempted) {
        return made + "/" + attempted;
    }

    private void addRow(LinearLayout container, int labelResId, String value) {
        TextView row = new TextView(context);
        row.setText(context.getString(labelResId) + ": " + value);
        container.addView(row);
    }
}
