package com.salesforce.marketingcloud.pushmodels

internal sealed class MessageUtils {

    companion object {

        /**
         * Checks to see if a message is still valid.  This is currently domiciled by whether
         * or not the message has an endDateUtc and if so, will return whether or not endDateUtc is
         * after current time.  If the message has no endDateUtc, this message is automatically
         * judged valid.
         *
         * @param message the Message object being checked validity upon.
         */
        fun isMessageValid(message: Message): Boolean {
            message.endDateUtc?.let {
                // A message stays valid up to and including the exact end millisecond. With no end
                // date it never expires.
                return it.time >= System.currentTimeMillis()
            }
            return true
        }
    }
}
