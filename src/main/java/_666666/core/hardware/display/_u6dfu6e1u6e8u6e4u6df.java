package _666666.core.hardware.display;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e1u6e8u6e4u6df {

  public static int _ۡۤ۠۟ = -94;

  /**
   * It has no body, so calling it changes nothing and cannot fail.
   */
  public static void _ۣۦۢ() {
  }

  public static int _ۢ۠ۤۢ(String s) {
    return s.hashCode();
  }
}
