package _666666.core.hardware.display;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e3u6e8u6e6u6e2 {

  public static int _ۧۥۣۢ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟۟ۥۤۧ(String s) {
    return s.hashCode();
  }
}
