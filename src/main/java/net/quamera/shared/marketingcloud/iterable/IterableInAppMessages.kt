package net.quamera.shared.marketingcloud.iterable

import com.galsavan.iterableapi.IterableInAppMessage

/**
 * Looks an in-app message back up in the live Iterable inbox by id, so a
 * deferred message can be shown once an in-app slot frees up.
 */
public fun interface IterableInAppMessages {
    /**
     * Null means the id is no longer in the live inbox.
     */
    public fun find(messageId: String): IterableInAppMessage?
}
