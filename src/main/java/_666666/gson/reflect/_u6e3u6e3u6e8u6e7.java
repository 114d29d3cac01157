package _666666.gson.reflect;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e3u6e3u6e8u6e7 {

  public static int _۟ۦۥۨۦ = -85;

  /**
   * It has no body, so calling it changes nothing and cannot fail.
   */
  public static void _۟ۥۢ۟ۥ() {
  }

  public static int ۦۥۢۥ(String s) {
    return s.hashCode();
  }
}
