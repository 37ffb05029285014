package net.quamera.customer.features.home.api.model

/**
 * Whether the appointment is a [Single] service or a [Multi] service combo.
 */
public enum class HomeAppointmentType { Single, Multi }
