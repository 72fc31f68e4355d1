/*
 * Active-app data message that reports an achieved goal as category and value strings.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAGoalAchievedMessage extends AppMessageHeader{
    
    public static final String TYPE_ACHIEVED_ACTION = "data.goal_achieved";
    
    public GoalAchieved body;
    
    public UAGoalAchievedMessage() {
        dst = "active";
        body = new GoalAchieved();
        type = TYPE_ACHIEVED_ACTION;
    }
    
    /**
     * Non-static inner class, bound to its enclosing message.
     */
    public class GoalAchieved {
        public String category;
        public String value;
    }

}
