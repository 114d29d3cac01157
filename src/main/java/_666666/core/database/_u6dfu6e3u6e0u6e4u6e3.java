package _666666.core.database;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e3u6e0u6e4u6e3 {

  public static int _ۤۡۧۡ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟۟۟ۥۥ(String s) {
    return s.hashCode();
  }
}
