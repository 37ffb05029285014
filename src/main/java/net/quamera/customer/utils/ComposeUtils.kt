package net.quamera.customer.utils

import l2.a0_2
import l2.d_2
import q2.d0_2

object ComposeUtils {

    /**
     * Takes a string and parses it into spanable, it should works for data like that: <b>Something</b> something <b>something else</b>
     * return AnnotatedString with <b> and </b> parts replaced by SpanStyle(fontWeight = FontWeight.Bold)
     */
    fun String.parseBold(): d_2 {
        val spanStyle = a0_2(
            fontWeight = d0_2.e.a(),
        )

        return getStyledAnnotatedString(
            this,
            spanStyle,
            "<b>", "</b>"
        )
    }

    private fun getStyledAnnotatedString(
        string: String,
        spanStyle: a0_2,
        vararg parts: String
    ): d_2 {
        val builder = d_2.a_2()
        // Odd indexes fall between a tag pair: "a <b>x</b> c" splits into ["a ", "x", " c"], so
        // "x" is bold.
        for ((index, part) in string.split(*parts).withIndex()) {
            if (index % 2 == 1) {
                val styleIndex = builder.m(spanStyle)
                // finally pops the style even if appending throws, so pushes and pops stay
                // balanced.
                try { builder.g(part) } finally { builder.k(styleIndex) }
            } else { builder.g(part) }
        }
        return builder.n()
    }
}
