// Stand-in for io.getstream:stream-chat-android-ui-common's user extensions (not served).
package io.getstream.chat.android.ui.common.utils.extensions

import io.getstream.chat.android.models.User

/** The first letters of the first two words of the user's name. */
fun User.getInitials(): String = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
