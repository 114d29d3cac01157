package _666666.os;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e2u6e6u6e8u6e7 {

  public static int _ۢ۟۠ۤ = 91;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int ۦۤۨۧ(String s) {
    return s.hashCode();
  }
}
