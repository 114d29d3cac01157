package _666666.core.internal.view;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e4u6e2u6e2u6e8 {

  public static int _ۣ۟ۢۨۥ = -56;

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _۟۟ۢ۟ۨ() {
    return 72;
  }
}
