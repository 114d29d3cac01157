package _666666.lifecycle.viewmodel;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e2u6e0u6e2u6e6 {

  public static int _ۣۤ۟(String s) {
    return s.hashCode();
  }

  /**
   * It has no body, so calling it changes nothing and cannot fail.
   */
  public static void _۟ۤۢۧ۟() {
  }
}
