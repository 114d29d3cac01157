package app.core.view.inputmethod;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e7u6e0u6e2u6e6 {

  public static int _ۡۡ۟ۧ = 98;

  /**
   * It has no body, so calling it changes nothing and cannot fail.
   */
  public static void _ۣۧۤۢ() {
  }
}
