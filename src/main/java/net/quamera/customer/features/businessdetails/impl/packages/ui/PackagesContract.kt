package net.quamera.customer.features.businessdetails.impl.packages.ui

/** Number of packages requested per page. */
internal const val PackagesPerPage = 20

/** Index of the first requested page. */
internal const val InitialPackagesPage = 1
