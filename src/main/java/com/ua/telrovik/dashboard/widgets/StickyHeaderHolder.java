package com.ua.telrovik.dashboard.widgets;

import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.StepsHeaderSection;

/**
 * The sticky copies of the dashboard header's sections, shown over the feed once the real ones
 * have scrolled away.
 */
public class StickyHeaderHolder {
    public BaseProfileActionsHeaderSection profileActionHeaderSection;
    public StepsHeaderSection stepsHeaderSection;
    public FeedHeaderSection feedHeaderSection;
}
