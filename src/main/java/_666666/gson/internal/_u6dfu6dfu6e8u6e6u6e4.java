package _666666.gson.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6dfu6e8u6e6u6e4 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۣۤۡۨ = -87;
}
