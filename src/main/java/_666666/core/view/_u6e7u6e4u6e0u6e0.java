package _666666.core.view;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e7u6e4u6e0u6e0 {

  public static int ۥۦ۠ۢ = -21;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۡ۟ۤۤ(String s) {
    return s.hashCode();
  }
}
