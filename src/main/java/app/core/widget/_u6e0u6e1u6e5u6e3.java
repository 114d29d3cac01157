package app.core.widget;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e0u6e1u6e5u6e3 {

  public static int _ۣ۟۟ۤۨ = -82;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۟۟ۦۥۤ(String s) {
    return s.hashCode();
  }
}
