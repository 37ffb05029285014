package com.salesforce.marketingcloud.mobileappmessaging.storage

import com.salesforce.marketingcloud.mobileappmessaging.registration.Registration

/**
 * Keeps the one current registration of this installation.
 */
interface RegistrationStorage {
    fun add(registration: Registration)

    fun deleteRegistration()

    fun getRegistration(): Registration?
}
