/*
 * Stores one boolean flag, whether the step goal should be refreshed from the server, in a private
 * SharedPreferences file; the getter, setter and reset all reach it through getSharedPrefs.
 */
package com.htc.watch.companion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ua.zenvenix.UaLog;

public class StepGoalUtils {
    private static final String SHARED_PREFS_NAME = "StepsGoalUtils";
    private static final String SHOULD_UPDATE_STEP_GOAL = "should_update_step_goal";

    private static final String TAG = StepGoalUtils.class.getSimpleName();

    /**
     * Gets whether we should update step goal from server.
     */
    public static boolean shouldUpdateStepGoalFromServer(Context context){
        // Returns false when the flag was never set or after a reset.
        boolean ret = getSharedPrefs(context).getBoolean(SHOULD_UPDATE_STEP_GOAL, false);
        UaLog.info(TAG + " shouldUpdateStepGoalFromServer " + ret);
        return ret;
    }

    /**
     * Sets whether we should update step goal from server.
     */
    public static void setShouldUpdateStepGoalFromServer(Context context, boolean shouldUpdateStepGoal){
        // apply writes to disk asynchronously, but a later read of these preferences already sees
        // the new value.
        getSharedPrefs(context).edit().putBoolean(SHOULD_UPDATE_STEP_GOAL, shouldUpdateStepGoal).apply();
        UaLog.info(TAG + "setShouldUpdateStepGoalFromServer " + shouldUpdateStepGoal);
    }

    /**
     * Resets the UpdateStepGoal flag.
     */
    public static void resetUpdateStepGoalFromServerFlag(Context context) {
        // Clearing the whole file removes the flag, so shouldUpdateStepGoalFromServer then returns
        // false; any other key in this file is removed too.
        getSharedPrefs(context).edit().clear().apply();
        UaLog.info(TAG + "resetUpdateStepGoalFromServerFlag ");
    }

    private static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

}
