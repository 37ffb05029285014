/*
 * Exposes the device id and lets listeners subscribe to, and unsubscribe from, received
 * registrations, each delivered as JSON.
 */
package com.salesforce.marketingcloud.mobileappmessaging.registration;

import org.json.JSONObject;

public interface RegistrationManager {
    String getDeviceId();

    void registerForRegistrationEvents(RegistrationEventListener listener);

    void unregisterForRegistrationEvents(RegistrationEventListener listener);

    interface RegistrationEventListener {
        void onRegistrationReceived(JSONObject registration);
    }
}
