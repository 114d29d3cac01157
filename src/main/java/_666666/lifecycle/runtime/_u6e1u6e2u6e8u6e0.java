package _666666.lifecycle.runtime;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e1u6e2u6e8u6e0 {

  public static int _ۣۣ۟ۢ۟ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int ۦ۠۠ۨ(String s) {
    return s.hashCode();
  }
}
