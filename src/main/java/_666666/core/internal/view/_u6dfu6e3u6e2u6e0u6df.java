package _666666.core.internal.view;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e3u6e2u6e0u6df {

  public static int _ۣۤ۠ۥ = 3;

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _ۡۤۧۦ() {
    return 34;
  }
}
