package com.sap.mp.settingsexchange;

/**
 * Resource IDs used by the plugin.
 */
public final class R
{
  private R(){}
  /**
   * String resource IDs.
   */
  public static final class string
  {
      /**
       * Message shown when the loaded page is not allowed to use the plugins.
       */
      public static final int toastMsg = 0x7f09007b;
      private string(){}
  }
}
