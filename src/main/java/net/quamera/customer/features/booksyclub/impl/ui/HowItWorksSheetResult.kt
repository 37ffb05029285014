package net.quamera.customer.features.booksyclub.impl.ui

/**
 * Various additional states of the world that you want to modify state of UI at runtime.
 */
internal sealed interface HowItWorksSheetResult
