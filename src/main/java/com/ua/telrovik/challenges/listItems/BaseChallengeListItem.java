/*
 * Serves as the base for challenge rows that wrap a Group, filling the event bus and workout
 * parser from the application's object graph as each row is built.
 */
package com.ua.telrovik.challenges.listItems;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.group.Group;

import javax.inject.Inject;

public abstract class BaseChallengeListItem extends ListItem {
    protected Group group;
    @Inject
    EventBus mEventBus;
    @Inject
    ILogWorkoutParser mParser;

    public BaseChallengeListItem(Group group) {
        // Injection runs first, so subclass constructors and later bind calls can use mEventBus
        // and mParser.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public String getGroupId() {
        // Requires a non-null group and group reference.
        return group.getRef().getId();
    }
}
