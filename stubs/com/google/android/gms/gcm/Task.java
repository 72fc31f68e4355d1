/* Stand-in for play-services-gcm's Task (not served): a job for a GcmTaskService, by tag. */
package com.google.android.gms.gcm;

public abstract class Task {

    private final String tag;
    private final String serviceName;
    private final boolean updateCurrent;

    Task(Builder<?> builder) {
        if (builder.tag == null || builder.serviceName == null) {
            throw new IllegalArgumentException("A task needs a tag and a service");
        }
        tag = builder.tag;
        serviceName = builder.serviceName;
        updateCurrent = builder.updateCurrent;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    /** Milliseconds from scheduling to the first run. */
    abstract long firstDelayMillis();

    /** Milliseconds between runs, or 0 for a task that runs once. */
    abstract long periodMillis();

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        String tag;
        String serviceName;
        boolean updateCurrent;
        int requiredNetworkState;

        public B setTag(String tag) {
            this.tag = tag;
            return (B) this;
        }

        public B setService(Class<? extends GcmTaskService> service) {
            serviceName = service.getName();
            return (B) this;
        }

        public B setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return (B) this;
        }

        public B setRequiredNetwork(int requiredNetworkState) {
            this.requiredNetworkState = requiredNetworkState;
            return (B) this;
        }

        public abstract Task build();
    }
}
