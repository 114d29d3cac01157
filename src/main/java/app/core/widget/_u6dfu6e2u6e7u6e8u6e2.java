package app.core.widget;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e2u6e7u6e8u6e2 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۣ۟۠۠ۥ = 40;
}
