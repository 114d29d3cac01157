package _666666.core.database;

/**
 * Key holder read by the string decoders.
 */
public class DatabaseKeys {

  /**
   * Shared and mutable, and nothing here assigns either field.
   */
  public static int key;

  public static int keyValue;
}
