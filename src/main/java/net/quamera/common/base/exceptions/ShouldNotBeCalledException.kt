package net.quamera.common.base.exceptions

/**
 * Usage:
 * component accepting various interfaces (which are being parent of another interfaces):
 *
 * ```
 * override fun setData(data: ComponentDataType) = when (data) {
 *      is DataTypeParent -> setParentData(data)
 *      is DataTypeChildOfParent2 -> setChildOfParent2Data(data)
 *      else -> throw ShouldNotBeCalledException()
 * }
 */
class ShouldNotBeCalledException(customMessage: String? = null) : Exception(
    customMessage ?: "This part of the code should not be called in the current setup"
)
