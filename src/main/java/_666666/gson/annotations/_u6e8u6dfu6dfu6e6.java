package _666666.gson.annotations;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e8u6dfu6dfu6e6 {

  public static int _ۨۡ۠ۥ = 5;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟ۡۧۧ۟(String s) {
    return s.hashCode();
  }
}
