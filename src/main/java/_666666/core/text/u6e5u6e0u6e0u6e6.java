package _666666.core.text;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e5u6e0u6e0u6e6 {

  public static int _۟ۦۦۣۢ = 64;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۨۥ۠۟(String s) {
    return s.hashCode();
  }
}
