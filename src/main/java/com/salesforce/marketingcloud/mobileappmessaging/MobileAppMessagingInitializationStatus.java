/*
 * Records how module initialization ended. Components add their names to a Builder as they start,
 * and an unrecoverable exception may be set on it. build() then freezes both into an immutable
 * status. The status is never set directly; it follows from whether an exception was recorded.
 */
package com.salesforce.marketingcloud.mobileappmessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobileAppMessagingInitializationStatus {
    public static final int SUCCESS = 1;
    public static final int FAILED = -1;

    private final int status;
    private final Throwable unrecoverableException;
    private final List<String> initializedComponents;

    private MobileAppMessagingInitializationStatus(Throwable unrecoverableException, List<String> initializedComponents) {
        // Any Throwable yields FAILED, even if components were listed; only a null exception
        // yields SUCCESS.
        this.status = unrecoverableException == null ? SUCCESS : FAILED;
        this.unrecoverableException = unrecoverableException;
        // Read-only, so callers of getInitializedComponents cannot change the recorded list.
        this.initializedComponents = Collections.unmodifiableList(initializedComponents);
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getStatus() { return status; }

    public Throwable getUnrecoverableException() { return unrecoverableException; }

    public List<String> getInitializedComponents() { return initializedComponents; }

    public boolean isUsable() { return status == SUCCESS; }

    public static final class Builder {
        private Throwable unrecoverableException;
        private final List<String> components = new ArrayList<>();

        public Builder addInitializedComponent(String name) { components.add(name); return this; }

        /**
         * Lists the component under its componentName(), so the status shows the name the
         * component reports for itself.
         */
        public Builder addInitializedComponent(MobileAppMessagingComponent component) { return addInitializedComponent(component.componentName()); }

        public Builder unrecoverableException(Throwable e) { unrecoverableException = e; return this; }

        public MobileAppMessagingInitializationStatus build() {
            // The copy lets the builder keep collecting names without altering statuses it has
            // already built.
            return new MobileAppMessagingInitializationStatus(unrecoverableException, new ArrayList<>(components));
        }
    }
}
