package _666666.core.text.util;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e6u6e0u6e3u6e7 {

  public static int _ۨۨۢۦ = 94;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۢۧۦۧ(String s) {
    return s.hashCode();
  }
}
