package _666666.core.hardware.display;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e1u6e4u6e6u6df {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۣۣۤ۟ = 41;
}
