package _666666.gson.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e3u6e4u6e2u6e4 {

  public static int _ۨۧۡ۟ = -44;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟ۢۦ(String s) {
    return s.hashCode();
  }
}
