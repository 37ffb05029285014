/*
 * Lists the four text styles that tokens carry and renderers map.
 */
package net.quamera.shared.resources.text.markdown

enum class MarkdownStyle { BOLD, ITALIC, UNDERLINE, STRIKETHROUGH }
