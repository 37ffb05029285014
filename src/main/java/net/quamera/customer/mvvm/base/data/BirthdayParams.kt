/*
 * Pairs a nullable Calendar with an age-validation flag; compares by identity, not data.
 */
package net.quamera.customer.mvvm.base.data

import java.util.Calendar

class BirthdayParams(
    val calendar: Calendar?,
    val ageValidation: Boolean
)
