package _666666.core;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6e8u6e5u6e1 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۨۦۦۥ = -89;
}
