package _666666.core.database.sqlite;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e8u6e0u6e3 {

  public static int _۟۠۟ۤۦ = -73;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int ۦۥۦ(String s) {
    return s.hashCode();
  }
}
