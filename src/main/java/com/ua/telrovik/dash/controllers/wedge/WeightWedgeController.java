/*
 * Links the weight wedge to the weight page without producing any text of its own. All three text
 * hooks return null, so any labels on the wedge come from the base controller. Unlike the other
 * wedges, it can also be built without a container.
 */
package com.ua.telrovik.dash.controllers.wedge;

import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;

public class WeightWedgeController extends BaseWedgeController {

    /**
     * Builds the controller without a container.
     */
    public WeightWedgeController() {
    }

    public WeightWedgeController(DashboardWheelWedgeContainer container) {
        super(container);
    }

    @Override
    public DashboardType getDetailPage() {
        return DashboardType.WEIGHT;
    }

    @Override
    protected String getFormattedGoalValue() {
        return null;
    }

    @Override
    protected String formatValue(int value) {
        return null;
    }

    @Override
    protected String getNonDefaultLabel() {
        return null;
    }


}
