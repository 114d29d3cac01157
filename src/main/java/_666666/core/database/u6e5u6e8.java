package _666666.core.database;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e5u6e8 {

  public static int _۟ۢۡۥ۠ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟ۥ۟۟ۥ(String s) {
    return s.hashCode();
  }
}
