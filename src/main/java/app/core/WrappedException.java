/*
 * Unchecked base exception whose wrap method maps a Throwable onto a subtype. An existing
 * WrappedException is returned unchanged, and index, argument and null-pointer errors become fresh
 * subtypes with no message or cause.
 */
package app.core;

public abstract class WrappedException extends RuntimeException {
   protected WrappedException() {
   }

   public static WrappedException wrap(Throwable throwable) {
      WrappedException result;
      // Subclasses count too, so a NumberFormatException maps to InvalidArgumentException.
      if (throwable instanceof WrappedException) {
         result = (WrappedException)throwable;
      } else if (throwable instanceof ArrayIndexOutOfBoundsException) {
         result = new IndexException();
      } else if (throwable instanceof IllegalArgumentException) {
         result = new InvalidArgumentException();
      } else {
         // A null throwable fails every instanceof test and is thrown here as
         // UnsupportedOperationException.
         if (!(throwable instanceof NullPointerException)) {
            throw new UnsupportedOperationException(throwable);
         }

         result = new NullRefException();
      }

      return result;
   }
}
