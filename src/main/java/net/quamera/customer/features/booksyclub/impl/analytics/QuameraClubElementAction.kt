/*
 * Names the UI element that was tapped; putElementAction stores its value string as
 * element_action.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

enum class QuameraClubElementAction(val value: String) {
    Button("button"),
    BackArrow("back_arrow"),
    InfoButton("info_button"),
    Card("card"),
    Link("link"),
    Chevron("chevron"),
}
