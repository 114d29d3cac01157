package _666666.core.provider;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e1u6e2u6e1u6e0 {

  public static int _ۢۤ۟ۡ = 86;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۠ۧۢۡ(String s) {
    return s.hashCode();
  }

  public static void _ۣۧ۟۠() {
  }
}
