/*
 * Declares an empty exception type that can be used only within this file.
 */
package net.quamera.customer.mvvm.booksyclub

private class QuameraClubMeUnavailable : Exception() {
}
