package app.core;

/**
 * Base of the objects that post events through EventBus2; keeps the handler that owns them, which
 * may be null.
 */
public class BaseDispatcher {
   protected final EventHandler parent;

   protected BaseDispatcher(EventHandler parent) {
      // Stored as given, null included, and final, so it is never reassigned.
      this.parent = parent;
   }
}
