/*
 * Empty final class with no members, state or behavior of its own.
 */
package net.quamera.customer;

public final class QuameraApplication_ComponentTreeDeps {
}
