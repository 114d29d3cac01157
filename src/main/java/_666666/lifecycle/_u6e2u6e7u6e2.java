package _666666.lifecycle;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e2u6e7u6e2 {

  public static int ۥۦۣۥ = 57;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟ۢۦۨۤ(String s) {
    return s.hashCode();
  }
}
