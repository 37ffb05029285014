/*
 * Carries a report about an object: its type, numeric id and reason, which Gson writes under
 * object_type, id and reason. Instances come only from Builder. Its chained setters collect the
 * values, and build passes them to the private constructor. Fields that were never set stay null,
 * or 0 for the id.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportLegacy implements Serializable {

    @SerializedName("object_type")
    private ReportObjectType type;
    @SerializedName("id")
    private int id;
    @SerializedName("reason")
    private ReportReason reason;

    private ReportLegacy(Builder builder) {
        type = builder.type;
        id = builder.id;
        reason = builder.reason;
    }

    public static class Builder implements Serializable {

        private ReportObjectType type;
        private int id;
        private ReportReason reason;

        /**
         * Each call creates a new report from the builder's current values, so one builder can
         * produce several reports.
         */
        public ReportLegacy build() {
            return new ReportLegacy(this);
        }

        public Builder type(ReportObjectType type) {
            this.type = type;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder reason(ReportReason reason) {
            this.reason = reason;
            return this;
        }
    }
}
