package app.core.widget;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e7u6e7u6e7u6e0 {

  public static int _ۣۤۧۢ = 24;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟ۥۧۧۥ(String s) {
    return s.hashCode();
  }
}
