package _666666.arch.core.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6e0u6e7u6e1 {

  public static int _۟ۢۨۨۥ = -99;

  /**
   * A null string throws; equal strings always give equal numbers.
   */
  public static int _۟ۧ۟ۧ۟(String s) {
    return s.hashCode();
  }

  public static void _ۣ۟ۥۤ۠() {
  }
}
