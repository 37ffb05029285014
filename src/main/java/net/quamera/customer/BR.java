/*
 * Int ids for hint, isCity and text, numbered after _all at zero.
 */
package net.quamera.customer;

public class BR {
  public static final int _all = 0;

  public static final int hint = 1;

  public static final int isCity = 2;

  public static final int text = 3;
}
