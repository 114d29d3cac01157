/*
 * Abstract page that registers with five of the main activity's callback lists when constructed.
 * It publishes state changes as EventBus2 events with itself as target, so only subscribers bound
 * to this page receive them. Each fire method posts under its own decoded subject with the given
 * value as the single parameter, while onToggle sends both index and toggle and fireRefresh sends
 * none. The titles and rows lists are returned directly, so callers edit the page's own lists.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.runtime.android.mainActivity;

public abstract class ScrollPage extends PageBase implements mainActivity.OnResumeListener, mainActivity.OnPauseListener, mainActivity.OnDestroyListener, mainActivity.OnNewIntentListener, mainActivity.OnWindowFocusChangedListener, TextHolder {
   private ScrollView scrollView;
   private int mode = 1;
   private List<Map<String, String>> rows = new ArrayList<>();
   private List<String> titles = new ArrayList<>();

   public ScrollPage() {
      super(null);
      // mainActivity.getInstance() must return a live activity before any ScrollPage is built, or
      // registration throws NullPointerException.
      mainActivity activity = mainActivity.getInstance();
      activity.addOnResumeListener(this);
      activity.addOnPauseListener(this);
      activity.addOnDestroyListener(this);
      activity.addOnNewIntentListener(this);
      activity.addOnWindowFocusChangedListener(this);
   }

   public void onToggle(int index, Toggle value) {
      EventBus2.post(this, StringDecoder.decode("88FCE485D6EA81FAE287E4C3"), index, value);
   }

   public void fireText(String text) {
      EventBus2.post(this, StringDecoder.decode("8BCCD484E9DB8FEAEE8BFDF889CCCA8EE5FB88FBC4"), text);
   }

   public void fireLabel(String label) {
      EventBus2.post(this, StringDecoder.decode("88E7C887F2FE81C4F486D2C688EEE881EEDB"), label);
   }

   public void fireHint(String hint) {
      EventBus2.post(this, StringDecoder.decode("88E7DB88F9D581C4F486D2C688EEE881EEDB"), hint);
   }

   public void setDisplay(String display) {
      String empty = StringDecoder.decode("");
      String event = StringDecoder.decode("89D8E684D4EE8FC7D98BE0C284E4C9");
      // Null and empty input both post the empty string, so subscribers never receive null. For
      // example, setDisplay(null) posts the same as setDisplay with an empty string.
      if (display != null && !display.equals(empty)) {
         EventBus2.post(this, event, display);
      } else {
         EventBus2.post(this, event, empty);
      }

   }

   public void fireCount(int count) {
      EventBus2.post(this, StringDecoder.decode("8BC1E284D7F481F3CB8BE0FC89CCCA81F1CB8BFFF5"), count);
   }

   public void fireSubtitle(String subtitle) {
      EventBus2.post(this, StringDecoder.decode("86FFF184E3F48FC7D987F0E487E5C8"), subtitle);
   }

   public void fireOffset(int index) {
      EventBus2.post(this, StringDecoder.decode("86D7CB87FFD981ECF98BFAD2"), index);
   }

   /**
    * Prefers the scroll view once it is set, and otherwise falls back to the binder's view, which
    * needs binder to be non-null.
    */
   public View getView() {
      ViewGroup group = this.scrollView;
      return group == null ? this.binder.getView() : group;
   }

   public void fireRefresh() {
      EventBus2.post(this, StringDecoder.decode("8BF8EA87E3C382CBFE88DFF8"));
   }

   public List<String> getTitles() {
      return this.titles;
   }

   public List<Map<String, String>> getRows() {
      return this.rows;
   }
}
