/*
 * Lists the two outlines a confetti piece can take.
 */
package net.quamera.customer.views.compose.booksyclub

internal enum class ConfettiShape { Circle, Rectangle }
