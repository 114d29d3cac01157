package _666666.core;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e8u6e6u6e4u6e4 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۣ۠ۥ۟ = 40;
}
