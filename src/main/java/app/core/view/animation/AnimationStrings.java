package app.core.view.animation;

/**
 * Key holder read by the string decoders.
 */
public class AnimationStrings {

  /**
   * Shared and mutable, and nothing here assigns it: readers get the last outside write.
   */
  public static int key;
}
