/*
 * Selects which licence text to load; each value maps to one raw resource.
 */
package net.quamera.customer.features.licences.api.domain

enum class Licence {
    COLLECTIVE,
    APACHE,
}
