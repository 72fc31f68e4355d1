package com.ua.zenvenix.group;

import com.ua.zenvenix.group.objective.GroupObjective;
import com.ua.zenvenix.group.objective.GroupObjectiveImpl;

/**
 * Builds a new group.
 */
public class GroupBuilder {

    private final GroupImpl group = new GroupImpl();

    public GroupBuilder setName(String name) {
        group.name = name;
        return this;
    }

    public GroupBuilder setDescription(String description) {
        group.description = description;
        return this;
    }

    public GroupBuilder setInvitationRequired(boolean invitationRequired) {
        group.invitationRequired = invitationRequired;
        return this;
    }

    public GroupBuilder setGroupObjective(GroupObjective objective) {
        group.objective = (GroupObjectiveImpl) objective;
        return this;
    }

    public Group build() {
        return group;
    }
}
