/*
 * Active-app data message that reports a goal_step count as an int.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class GoalAchievedStepMessage extends AppMessageHeader {
    public static final String TYPE = "data.goal_achieved_step";

    public stepInfo body;

    public GoalAchievedStepMessage() {
        dst = "active";
        type = TYPE;
        body = new stepInfo();
    }

    /**
     * Non-static inner class, so an instance is bound to its enclosing message.
     */
    public class stepInfo {
        public int goal_step;
    }
}
