package _666666.annotation;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e7u6e3u6e5u6e8 {

  /**
   * Not final, so any code may reassign it and every reader sees it.
   */
  public static int _۟ۦ۠ۦ = 0;
}
