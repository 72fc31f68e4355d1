/*
 * Abstract base that fills the inherited WorkoutExtension from a workout stat entry and reads
 * values back out of it. populateSeries builds an individual series linked to the data type and
 * the user. When the subclass names a team data type, it also builds a team series. It then stores
 * the list, adds the subclass parameters, and sets the session template from the entry's type
 * code. Subclasses supply the points and parameters. The read helpers find a point by the data
 * type href and a parameter by id. dataTypePath and opponentDataTypePath are static, so every
 * instance of every subclass shares them.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataPoint;
import com.ua.zenvenix.datapoint.DataPointImpl;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateRef;
import com.ua.zenvenix.premium.workout.template.Parameter;
import com.ua.zenvenix.premium.workout.template.ParameterImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class WorkoutBaseGameStats extends WorkoutExtension{

    /**
     * Hrefs are built as prefix + id + "/", so user 42 gives "/v7.0/user/42/".
     */
    public static final String userPathPrefix = "/v7.0/user/";
    public static final String dataTypeKey = "data_type";
    public static final String dataTypePathPrefix = "/v7.0/data_type/";
    public static final String userKey = "user";
    
    /**
     * This static field is rewritten on every populateSeries call.
     */
    protected static String dataTypePath;
    /**
     * This static field is rewritten only by populateSeries calls whose subclass has a non-empty
     * team data type.
     */
    protected static String opponentDataTypePath;
    
    protected static String teamNameKey = "team_name";
    protected static String formatKey = "format";
    protected static String positionKey = "position";
    protected static String opponentTeamNameKey = "team_name_opponent";
    
    /**
     * Builds the data series, parameters and session template from the entry.
     */
    public void populateSeries(BaseWorkoutStatEntry entry) {
        // The same string is built again in each subclass's own path field, which is what lets
        // readLongValue find this series later.
        dataTypePath = dataTypePathPrefix + getIndividualDataType() + "/";
        
        Link dataTypeLink = new Link(dataTypePath, getIndividualDataType());
        String userPath = userPathPrefix + entry.getUserId() + "/";
        Link userLink = new Link(userPath, entry.getUserId());
        DataSeries dataSeries = new DataSeriesImpl();
        ((DataSeriesImpl) dataSeries).setLink(dataTypeKey, dataTypeLink);
        ((DataSeriesImpl) dataSeries).setLink(userKey, userLink);
        // The individual series is always first in the list; the team series, when present, comes
        // second.
        dataSeries.addDataPoint(createIndividualPoint(entry));
        
        List<DataSeries> labels = new ArrayList<DataSeries>();
        labels.add(dataSeries);
        
        // The default "" skips the team series. For example, "basketball_team" gives the path
        // "/v7.0/data_type/basketball_team/".
        if(getTeamDataType() != null && !getTeamDataType().isEmpty()) {
            opponentDataTypePath = dataTypePathPrefix + getTeamDataType() + "/";
            Link dataTypeLinkOpponent = new Link(opponentDataTypePath, getTeamDataType());
            DataSeries opponentSeries = new DataSeriesImpl();
            ((DataSeriesImpl) opponentSeries).setLink(dataTypeKey, dataTypeLinkOpponent);
            ((DataSeriesImpl) opponentSeries).setLink(userKey, userLink);
            opponentSeries.addDataPoint(createTeamPoint(entry));
            labels.add(opponentSeries);
        }
        
        // Replaces the data series with a list of one or two series.
        setDataSeries(labels);
        
        addParameters(entry);
        
        // The session template id comes straight from the entry's type code.
        setSessionTemplate(SessionTemplateRef.getBuilder()
                .setSessionTemplateId(entry.getTypeCode())
                .build());
    }
    
    protected abstract void addParameters(BaseWorkoutStatEntry entry);
    
    protected abstract DataPointImpl createIndividualPoint(BaseWorkoutStatEntry entry);
    
    protected abstract DataPointImpl createTeamPoint(BaseWorkoutStatEntry entry);
    
    /**
     * A linear search that returns the first parameter whose id matches. It returns null when the
     * list is null or nothing matches. id must be non-null because equals is called on it.
     */
    protected ParameterImpl findParameter(String id) {
        if(parameters == null) {
            return null;
        }
        for(Parameter p : parameters) {
            if(id.equals(p.getId())) {
                // The cast expects every stored parameter to be a ParameterImpl.
                return (ParameterImpl) p;
            }
        }
        return null;
    }
    
    /**
     * Returns null when there is no parameter list, but an empty list when the list exists with no
     * match. Matching values keep the list order.
     */
    protected List<String> findParameterValues(String id) {
        if(parameters == null) {
            return null;
        }
        List<String> ret = new ArrayList<String>();
        if(parameters != null) {
            for(Parameter p : parameters) {
                if(p.getId().equals(id)) {
                    ret.add(p.getValueString());
                }
            }
        }
        return ret;
    }
    
    /**
     * Returns whether this game entry is completely filled in.
     * 
     * @return True if all required fields have data. False otherwise.
     */
    public boolean isComplete() {
        return false;
    }
    
    /**
     * Returns whether this game entry has any useful data inside it.
     * 
     * @return True if there is data. False if not.
     */
    public boolean hasAnyData() {
        return false;
    }
    
    protected String getIndividualDataType() {
        return "";
    }
    
    protected String getTeamDataType() {
        return "";
    }
    
    /**
     * Returns null when no data point is linked under that data type href.
     */
    protected Long readLongValue(String path, DataField field) {
        DataPoint pt = findDataPointByHref(dataTypeKey, path);
        return pt != null ? pt.getValueLong(field) : null;
    }
    
    protected Date readStartDate(String path) {
        DataPoint pt = findDataPointByHref(dataTypeKey, path);
        return pt != null ? pt.getStartDatetime() : null;
    }
    
    protected Date readDate(String path) {
        DataPoint pt = findDataPointByHref(dataTypeKey, path);
        return pt != null ? pt.getDatetime() : null;
    }
    
    protected List<String> getParameterValues(String key) {
        return findParameterValues(key);
    }
    
    protected String getParameterString(String key) {
        Parameter p = findParameter(key);
        return p != null ? p.getValueString() : null;
    }
    
    protected Long getParameterLong(String key) {
        Parameter p = findParameter(key);
        // Returns null when the parameter is absent or its string is empty. For example, "" gives
        // null, while "21" goes on to getValueLong.
        return p != null && !p.getValueString().isEmpty() ? p.getValueLong() : null;
    }
    
    protected void putLongValue(DataPointImpl pt, DataField field, Long value) {
        // Null values are skipped, so the field stays absent and later reads return null.
        if(value != null) 
            pt.setValue(field, value);
    }
    
    protected void putDoubleValue(DataPointImpl pt, DataField field, Double value) {
        if(value != null)
            pt.setValue(field, value);
    }
    
    protected void addParameter(String id, Object value) {
        // Null values are never stored, so getParameterString and getParameterLong return null for
        // them.
        if(value != null) {
            ParameterImpl p = new ParameterImpl();
            p.setId(id);
            p.setValue(value);
            addParameter(p);
        }
    }
}
