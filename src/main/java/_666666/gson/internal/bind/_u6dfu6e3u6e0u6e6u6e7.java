package _666666.gson.internal.bind;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e3u6e0u6e6u6e7 {

  public static int _۟ۥۨۦۣ = -44;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟ۧۢۨۨ(String s) {
    return s.hashCode();
  }
}
