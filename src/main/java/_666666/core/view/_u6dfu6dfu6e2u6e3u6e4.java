package _666666.core.view;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6dfu6e2u6e3u6e4 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۤۤ۠ۡ = 10;
}
