/*
 * Gives each ResourceStatus constant a fixed number from 1 to 4, which a switch over the status
 * can branch on in place of the enum itself.
 */
package io.ralsavan.traversal.ui.profile.account;

import io.ralsavan.traversal.resource.ResourceStatus;

// Maps each Status constant to its case index for switch statements
public final class ViewStateSwitchMap {
  /**
   * Sized to every ResourceStatus constant, so a constant not set below stays 0 and matches no
   * case.
   */
  public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];

  static {
    $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.LOADING.ordinal()] = 1;
    $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.ERROR.ordinal()] = 2;
    $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.NOTFOUND.ordinal()] = 3;
    $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.SUCCESS.ordinal()] = 4;
  }
}
