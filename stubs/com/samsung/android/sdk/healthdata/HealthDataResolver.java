/* Stand-in for Samsung Health's HealthDataResolver (not served): reads and inserts records, which need a connected store. */
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HealthDataResolver {

    private final HealthDataStore store;
    private final Handler handler;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
        this.handler = handler;
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        store.checkConnected();
        return new HealthResultHolder<ReadResult>(new ReadResult(null));
    }

    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        store.checkConnected();
        return new HealthResultHolder<HealthResultHolder.BaseResult>(
                new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_FAILED, 0));
    }

    public enum SortOrder {
        ASC, DESC
    }

    /** A condition on record properties. */
    public static class Filter {
        private final String operator;
        private final String property;
        private final Object value;
        private final List<Filter> operands;

        private Filter(String operator, String property, Object value, List<Filter> operands) {
            this.operator = operator;
            this.property = property;
            this.value = value;
            this.operands = operands;
        }

        private static Filter compare(String operator, String property, Object value) {
            return new Filter(operator, property, value, Collections.<Filter>emptyList());
        }

        public static Filter and(Filter filter, Filter... filters) {
            List<Filter> all = new ArrayList<Filter>();
            all.add(filter);
            all.addAll(Arrays.asList(filters));
            return new Filter("AND", null, null, all);
        }

        public static Filter not(Filter filter) {
            return new Filter("NOT", null, null, Collections.singletonList(filter));
        }

        public static <T> Filter eq(String property, T value) {
            return compare("=", property, value);
        }

        public static <T> Filter greaterThan(String property, T value) {
            return compare(">", property, value);
        }

        public static <T> Filter greaterThanEquals(String property, T value) {
            return compare(">=", property, value);
        }

        public static <T> Filter in(String property, T[] values) {
            return compare("IN", property, Arrays.asList(values));
        }

        @Override
        public String toString() {
            return property != null ? property + " " + operator + " " + value : operator + operands;
        }
    }

    public static class ReadRequest {
        private final String dataType;
        private final Filter filter;
        private final String sortProperty;
        private final SortOrder sortOrder;

        ReadRequest(Builder builder) {
            dataType = builder.dataType;
            filter = builder.filter;
            sortProperty = builder.sortProperty;
            sortOrder = builder.sortOrder;
        }

        public static class Builder {
            private String dataType;
            private Filter filter;
            private String sortProperty;
            private SortOrder sortOrder;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public Builder setSort(String property, SortOrder order) {
                sortProperty = property;
                sortOrder = order;
                return this;
            }

            public ReadRequest build() {
                if (dataType == null) {
                    throw new IllegalStateException("No data type is set");
                }
                return new ReadRequest(this);
            }
        }
    }

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<HealthData>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                if (dataType == null) {
                    throw new IllegalStateException("No data type is set");
                }
                return new InsertRequest(dataType);
            }
        }
    }

    public static class ReadResult extends HealthResultHolder.BaseResult {
        private final Cursor cursor;

        ReadResult(Cursor cursor) {
            super(STATUS_SUCCESSFUL, cursor != null ? cursor.getCount() : 0);
            this.cursor = cursor;
        }

        public Cursor getResultCursor() {
            return cursor;
        }
    }
}
