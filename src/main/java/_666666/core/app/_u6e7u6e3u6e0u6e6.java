package _666666.core.app;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e7u6e3u6e0u6e6 {

  public static int _۟۟۟ۡۤ = 0;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۣۥ۟۠(String s) {
    return s.hashCode();
  }
}
