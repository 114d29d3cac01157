package _666666.core.database.sqlite;

/**
 * Key holder read by the string decoders.
 */
public class SqliteStringDecoder {

  /**
   * Shared and mutable, and nothing here assigns it: readers get the last outside write.
   */
  public static int keyValue;
}
