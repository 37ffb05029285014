package net.quamera.customer.features.booksyclub.impl.analytics

/**
 * Single binding for all four report groups; RealQuameraClubAnalytics must implement every method.
 */
internal interface QuameraClubAnalytics :
    QuameraClubActivationAnalytics,
    QuameraClubDashboardAnalytics,
    QuameraClubOverlayAnalytics,
    QuameraClubBannerAnalytics
