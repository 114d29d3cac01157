package _666666.core.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e6u6e7u6e3u6df {

  public static int ۦۤ۟ = 48;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۣ۟۟۠ۦ(String s) {
    return s.hashCode();
  }
}
