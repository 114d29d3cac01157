package app.core;

import android.view.View;

/**
 * Places a component's view in a page's container, and gives that container.
 */
public interface ContainerBinder {
   void dispatch(FocusAwareView view);

   /**
    * Returns the container that dispatched views are placed in.
    */
   View getView();
}
