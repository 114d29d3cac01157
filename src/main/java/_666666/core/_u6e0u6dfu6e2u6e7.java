package _666666.core;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e0u6dfu6e2u6e7 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۧۥۢ = -16;
}
