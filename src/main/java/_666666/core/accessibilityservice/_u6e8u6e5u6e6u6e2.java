package _666666.core.accessibilityservice;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e8u6e5u6e6u6e2 {

  public static int _ۣ۟۠ۤ = 10;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۡۢۡۨ(String s) {
    return s.hashCode();
  }
}
