package _666666.arch.core.internal;

/**
 * Key holder read by the string decoders.
 */
public class ArchInternalConstants {

  /**
   * Shared and mutable, and nothing here assigns it: readers get the last outside write.
   */
  public static int keyValue;
}
