package _666666.lifecycle.viewmodel;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e2u6e3u6e4u6e1 {

  public static int _۟ۡ۠ۤۥ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int ۦۤ۟ۥ(String s) {
    return s.hashCode();
  }
}
