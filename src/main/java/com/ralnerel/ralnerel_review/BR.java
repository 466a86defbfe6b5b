package com.ralnerel.ralnerel_review;

/**
 * Data binding variable ids for the review module. The values equal com.evlevel.za.BR, as one merged
 * build gives every module the same ids, and each must match the InnerBrLookup name table.
 */
public class BR {
  /**
   * _all is 0, the data binding id that refreshes every variable; the others follow in name order.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int balance = 2;

  public static final int mainViewModel = 3;

  public static final int platForm = 4;

  public static final int ratingModel = 5;

  public static final int showBetslip = 6;

  public static final int values = 7;

  public static final int viewModel = 8;
}
