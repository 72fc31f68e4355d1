package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeInviteFeedListItem;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.Period;

import java.util.Date;

/**
 * The feed item for a challenge invite.
 *
 */
public class ChallengeInviteFeedItem extends BaseFeedItem {

    /**
     * These are copied once from the group object in the constructor and do not follow later
     * changes to the story.
     */
    private final DataField dataField;
    private final String name;
    private final Date startTime;
    private final Date endTime;
    private final int memberCount;
    private final Period period;
    private final EntityRef<Group> groupRef;
    
    // Whether the invite has been accepted.
    private boolean inviteAccepted;

    /**
     * Creates the feed item from a group story.
     * @param story The activity story associated with this feed item.
     */
    public ChallengeInviteFeedItem(final ActivityStory story) {
        super(story);
        
        // The cast assumes a GROUP story, as createFeedItem builds for that type.
        ActivityStoryGroupObject groupObject = (ActivityStoryGroupObject) story.getObject();
        
        dataField = groupObject.getDataField();
        period = groupObject.getPeriod();
        name = groupObject.getName();
        startTime = groupObject.getStartTime();
        endTime = groupObject.getEndTime();
        // Counts pending invites and joined users together, e.g. 3 invited plus 5 joined gives 8.
        memberCount = groupObject.getGroupInviteCount() + groupObject.getGroupUserCount();
        
        // Starts from the story's value and can change locally through setInviteAccepted, which
        // does not update the story.
        inviteAccepted = groupObject.getInviteAccepted();
        
        groupRef = groupObject.getRef();
    }
    
    @Override
	public BaseFeedListItem createListItem(Context context) {
		return new ChallengeInviteFeedListItem(this);
	}

    /**
     * @return the data field id associated with this feed item.
     */
    public String getDataFieldId() {
        // Throws when the challenge has no data field.
        return dataField.getId();
    }

    /**
     * @return the name associated with this feed item.
     */
    public String getName() {
        return name;
    }

    /**
     * @return the start time of the challenge associated with this feed item.
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * @return the end time of the challenge associated with this feed item.
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * @return the period associated with the challenge for this feed item.
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * @return the number of invited and joined members of this challenge.
     */
    public int getMemberCount() {
        return memberCount;
    }

    /**
     * @return whether the associated invite has been accepted.
     */
    public boolean isInviteAccepted() {
        return inviteAccepted;
    }
    
    /**
     * @return get the group ref associated with this invite.
     */
    public EntityRef<Group> getGroupRef() {
    	return groupRef;
    }
    
    /**
     * Set if this invite has been accepted.
     * @param inviteAccepted true if this invite has been accepted.
     */
    public void setInviteAccepted(final boolean inviteAccepted){
    	this.inviteAccepted = inviteAccepted;
    }

    /**
     * Gets the datafield associated with this feed item.
     * @return the datafield associated with this feed item.
     */
    public DataField getDataField() {
        return dataField;
    }
}
