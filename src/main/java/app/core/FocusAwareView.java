package app.core;

import android.view.View;

/**
 * Base of the runtime's controls: each builds its own Android view in createView.
 */
public abstract class FocusAwareView extends BaseDispatcher {
   protected FocusAwareView(EventHandler parent) {
      super(parent);
   }

   /**
    * Each subclass builds its control's Android view here.
    */
   protected abstract View createView();
}
