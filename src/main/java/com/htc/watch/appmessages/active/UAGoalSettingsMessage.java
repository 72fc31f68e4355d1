/*
 * Active-app data message with goal settings: goal_achieved and goal_progress, both strings.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAGoalSettingsMessage extends AppMessageHeader{
    public static final String TYPE = "data.goal_settings";
    
    public GoalSettings body;
    
    public UAGoalSettingsMessage() {
        dst = "active";
        body = new GoalSettings();
        type = TYPE;
    }
    
    /**
     * Non-static inner class, created through an enclosing message.
     */
    public class GoalSettings {
        public String goal_achieved;
        public String goal_progress;
    }
    
}
