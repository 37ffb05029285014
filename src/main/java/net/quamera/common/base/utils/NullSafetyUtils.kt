/*
 * These overloads run a block over two to four values only when every value passes a check, and
 * return null otherwise. The checks are chained with &&, so the compiler smart-casts each
 * parameter to its non-null type inside the call. safeLet passes through the block's result;
 * because R is bound to Any, a null result always means the block was skipped. safeLetNotEmpty
 * also rejects empty strings and returns Unit when the block ran.
 */
package net.quamera.common.base.utils

/**
 * Type-safe let over several nullable values, [block] runs only when all of them are non-null.
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R
): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    return if (p1 != null && p2 != null && p3 != null) block(
        p1,
        p2,
        p3
    ) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: (T1, T2, T3, T4) -> R
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(
        p1,
        p2,
        p3,
        p4
    ) else null
}

fun safeLetNotEmpty(
    p1: String?,
    p2: String?,
    block: (String, String) -> Unit
): Unit? {
    // isNullOrEmpty carries a contract that lets the compiler smart-cast p1 to String, so a
    // whitespace-only string such as " " still passes.
    return if (!p1.isNullOrEmpty() && !p2.isNullOrEmpty())
        block(p1, p2) else null
}

fun safeLetNotEmpty(
    p1: String?,
    p2: String?,
    p3: String?,
    block: (String, String, String) -> Unit
): Unit? {
    return if (!p1.isNullOrEmpty() && !p2.isNullOrEmpty() && !p3.isNullOrEmpty())
        block(p1, p2, p3) else null
}

fun safeLetNotEmpty(
    p1: String?,
    p2: String?,
    p3: String?,
    p4: String?,
    block: (String, String, String, String) -> Unit
): Unit? {
    return if (!p1.isNullOrEmpty() && !p2.isNullOrEmpty() && !p3.isNullOrEmpty() && !p4.isNullOrEmpty())
        block(p1, p2, p3, p4) else null
}
