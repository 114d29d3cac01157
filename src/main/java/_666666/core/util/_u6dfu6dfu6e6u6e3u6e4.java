package _666666.core.util;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6dfu6e6u6e3u6e4 {

  public static int _ۨۥ = 78;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۢۦۧۤ(String s) {
    return s.hashCode();
  }
}
