package app.core.widget;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e1u6e2u6e6u6e0 {

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _۟ۤۢ۟ۢ() {
    return 34;
  }
}
