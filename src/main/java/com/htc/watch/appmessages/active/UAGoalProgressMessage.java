/*
 * Active-app action that shows goal progress, carrying one message string.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAGoalProgressMessage extends AppMessageHeader{
    
    public static final String TYPE_PROGRESS_ACTION = "action.show_goal_progress";
    
    public GoalProgress body;
    
    public UAGoalProgressMessage() {
        dst = "active";
        body = new GoalProgress();
        type = TYPE_PROGRESS_ACTION;
    }
    
    /**
     * Non-static, so an instance needs an enclosing message.
     */
    public class GoalProgress {
        public String message;
    }

}
