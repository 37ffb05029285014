// Stand-in for the SFMC SDK core (not served): the device's registration id, made once per module installation and kept.
package com.salesforce.marketingcloud.sfmcsdk.components.registration

import android.content.Context
import java.util.UUID

class RegistrationIdManager(context: Context, moduleApplicationId: String) {
    val registrationId: String = context.getSharedPreferences("sfmc_registration_$moduleApplicationId", Context.MODE_PRIVATE).let { prefs ->
        prefs.getString("registrationId", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("registrationId", it).apply() }
    }
}
