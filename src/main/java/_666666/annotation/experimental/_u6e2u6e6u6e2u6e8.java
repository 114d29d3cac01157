package _666666.annotation.experimental;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e2u6e6u6e2u6e8 {

  /**
   * It has no body, so calling it changes nothing and cannot fail.
   */
  public static void _ۣۤۦۨ() {
  }
}
