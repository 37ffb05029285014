/*
 * Three compliance levels that Config.dsaCompliance may hold; its default is null.
 */
package net.quamera.customer.config.api.model

enum class DsaCompliance { Compliant, SemiCompliant, NonCompliant }
