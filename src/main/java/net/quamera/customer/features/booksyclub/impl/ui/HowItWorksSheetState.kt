/*
 * Stateless single value, as the sheet keeps no data between actions.
 */
package net.quamera.customer.features.booksyclub.impl.ui

data object HowItWorksSheetState
