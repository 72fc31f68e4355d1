package com.ua.telrovik.dash.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The graphs of one dashboard module, by series key ("primary", "secondary").
 */
public class DashboardGraphData {

    private final Map<String, GraphData> graphs = new HashMap<String, GraphData>();

    public void putChartConfig(String key, GraphData graphData) {
        graphs.put(key, graphData);
    }

    public GraphData getGraphData(String key) {
        return graphs.get(key);
    }
}
