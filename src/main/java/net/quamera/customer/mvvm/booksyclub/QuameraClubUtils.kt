/*
 * Holds one constant web link for signing up to paid feedback.
 */
package net.quamera.customer.mvvm.booksyclub

object QuameraClubUtils {
    const val PAID_FEEDBACK_SIGN_UP_URL =
        "https://www.userinterviews.com/projects/q5Jj_k9nkw/apply"
}
