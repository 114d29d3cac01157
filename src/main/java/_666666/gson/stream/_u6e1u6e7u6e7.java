package _666666.gson.stream;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e1u6e7u6e7 {

  public static int _ۣۡ۟ۨ = -94;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int ۥۧۢ۟(String s) {
    return s.hashCode();
  }
}
