package app.core.view.animation;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e5u6e5u6e2u6e7 {

  public static int _۟۠ۤ۠ۥ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۧۢۥۨ(String s) {
    return s.hashCode();
  }
}
