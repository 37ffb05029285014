/*
 * Builds a resource on the device from a name, photo URL, type and id, through a builder whose
 * fields are fixed once set.
 */
package net.quamera.customer.lib.data;

import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.data.business.resource.ResourceType;

/**
 * A resource built on the device, such as the "any staffer" choice.
 */
public class Resource extends BaseResource {

    /**
     * The private constructor makes build() the only way to create one; description stays unset
     * and bookmarked stays false.
     */
    private Resource(Builder builder) {
        name = builder.name;
        photoUrl = builder.photoUrl;
        type = builder.type;
        id = builder.id;
    }

    public static class Builder {

        private final String name;
        private final String photoUrl;
        private final ResourceType type;
        private final Integer id;

        public Builder(String name, String photoUrl, ResourceType type, Integer id) {
            this.name = name;
            this.photoUrl = photoUrl;
            this.type = type;
            this.id = id;
        }

        public Resource build() {
            return new Resource(this);
        }
    }
}
