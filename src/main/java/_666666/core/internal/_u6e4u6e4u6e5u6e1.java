package _666666.core.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e4u6e4u6e5u6e1 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _۠۟ۧۤ = 42;
}
