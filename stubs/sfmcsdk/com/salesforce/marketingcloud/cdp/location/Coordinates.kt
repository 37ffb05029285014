// Stand-in for the SFMC SDK's Data Cloud module (not served): a point that events carry.
package com.salesforce.marketingcloud.cdp.location

data class Coordinates(val latitude: Double, val longitude: Double)
