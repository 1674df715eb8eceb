package io.ralsavan.traversal.ui.profile.account;

import io.ralsavan.traversal.resource.Status;

// Maps each Status constant to its case index for switch statements
public final class ViewStateSwitchMap {
  /**
   * Sized from Status.values(), so any Status not listed below keeps the default 0, which matches
   * no case.
   */
  public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[Status.values().length];

  static {
    $SwitchMap$io$ralsavan$traversal$resource$Status[Status.LOADING.ordinal()] = 1;
    $SwitchMap$io$ralsavan$traversal$resource$Status[Status.ERROR.ordinal()] = 2;
    $SwitchMap$io$ralsavan$traversal$resource$Status[Status.NOTFOUND.ordinal()] = 3;
    $SwitchMap$io$ralsavan$traversal$resource$Status[Status.SUCCESS.ordinal()] = 4;
  }
}
