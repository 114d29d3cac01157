/*
 * Exercises the app.core runtime under Robolectric with E4Aapplication. It covers
 * WrappedException's mapping of JDK exceptions and EventBus2 delivering a list control's item
 * click only to subscribers whose bound field holds that control. It also covers HTML rows in the
 * two list controls, the two string decrypters and the four clipboard dialog handlers. Subscribers
 * go straight into EventBus2's private static map by reflection and are removed afterwards;
 * control fields are read and set by reflection on the control class.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.runtime.android.E4Aapplication;
import app.core.runtime.android.mainActivity;
import x.runtime.components.impl.android.n18.u5217u8868u6846Impl;
import x.runtime.components.impl.android.n30.u56feu7247u5217u8868u6846Impl;

@RunWith(RobolectricTestRunner.class)
@Config(application = E4Aapplication.class)
public class RuntimeCoreTest {
   /** The list controls' item-click event. */
   private static final String CLICK = StringDecoder.decode("86D1C588CFD88FC7D98BFDF884E9DA");

   /** A page holding a list control in a field, as EventBus2's subscribers are bound. */
   public static class Page {
      /**
       * The field a subscriber names; pages whose field holds some other object get no click, as
       * the test shows.
       */
      public Object list;
      public final List<Object> got = new ArrayList<>();

      public void onClick(int position) {
         got.add(position);
      }

      public void onText(String text) {
         got.add(text);
      }
   }

   @Test
   public void wrapMapsTheFourKinds() {
      assertTrue(WrappedException.wrap(new ArrayIndexOutOfBoundsException()) instanceof IndexException);
      assertTrue(WrappedException.wrap(new IllegalArgumentException()) instanceof InvalidArgumentException);
      assertTrue(WrappedException.wrap(new NullPointerException()) instanceof NullRefException);
      WrappedException wrapped = new IndexException();
      // An exception that is already wrapped comes back as the same object.
      assertSame(wrapped, WrappedException.wrap(wrapped));
      // Any other kind is refused rather than wrapped.
      assertThrows(UnsupportedOperationException.class, () -> WrappedException.wrap(new IllegalStateException()));
   }

   @Test
   public void listClicksReachOnlyThePagesBoundToThatList() throws Exception {
      Robolectric.buildActivity(mainActivity.class).setup();
      // The empty body makes an anonymous subclass, which is why field() looks one class up.
      u5217u8868u6846Impl list = new u5217u8868u6846Impl() { };
      list.createView();
      Page own = subscribe(list, "onClick", int.class), other = subscribe(new Object(), "onClick", int.class);
      // A handler taking the wrong payload fails with IllegalArgumentException, which is dropped.
      Page wrongType = subscribe(list, "onText", String.class);
      // Position 2 and id 2; only own should record it.
      list.onItemClick(null, null, 2, 2);
      assertEquals(List.of(2), own.got);
      assertTrue(other.got.isEmpty() && wrongType.got.isEmpty());
      // The map is static, so the subscribers added here would otherwise reach later tests.
      subscribers().remove(CLICK);
   }

   @Test
   public void htmlRowsShowTextAroundAnImageThatIsNoResource() throws Exception {
      Robolectric.buildActivity(mainActivity.class).setup();
      String html = "<img src=\"flag.png\"/> Japan <img src=\"12345\"/>";
      u5217u8868u6846Impl list = new u5217u8868u6846Impl() { };
      ListView view = (ListView) list.createView();
      set(list, "useHtml", true);
      // The row text's key, as the control reads it.
      rows(list, "items").add(Map.of(StringDecoder.decode("1A19190D0B"), html));
      // Builds row 0 with no view to reuse, so the adapter has to create a fresh one.
      TextView row = (TextView) view.getAdapter().getView(0, null, view);
      // Only the text is checked, so neither image needs to resolve.
      assertTrue(row.getText().toString().contains("Japan"));

      u56feu7247u5217u8868u6846Impl grid = new u56feu7247u5217u8868u6846Impl() { };
      GridView cells = (GridView) grid.createView();
      set(grid, "useHtml", true);
      set(grid, "fontPath", "");
      // The cell's icon, badge, title and text keys, as the control reads them.
      rows(grid, "data").add(Map.of(StringDecoder.decode("071D0C060B"), "", StringDecoder.decode("0D1F180F1A"), "0",
            StringDecoder.decode("8BF9C287CEE68EC7EA"), html, StringDecoder.decode("1A19190D0B"), html));
      View cell = cells.getAdapter().getView(0, null, cells);
      // The cell keeps its view holder as its tag; the holder's subtitle shows the HTML text.
      assertTrue(((u56feu7247u5217u8868u6846Impl.ViewHolder) cell.getTag()).subtitle.getText().toString().contains("Japan"));
   }

   @Test
   public void ciphersReadWhatTheyAreGiven() throws Exception {
      Cipher rc4 = Cipher.getInstance("ARCFOUR");
      rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("rc4-key".getBytes(StandardCharsets.US_ASCII), "ARCFOUR"));
      // Encrypted here with the JDK's RC4 and the same key, then hex-encoded as decrypt expects.
      assertEquals("plain text", StringCipher.decrypt(hex(rc4.doFinal("plain text".getBytes(StandardCharsets.US_ASCII))), "rc4-key"));

      // The key is characters 8 to 23 of the password's MD5 in hex; the cipher is the one the class names.
      String md5 = hex(MessageDigest.getInstance("MD5").digest("pass".getBytes()));
      Cipher cipher = Cipher.getInstance(StringDecoder.decode("2F353E"));
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.substring(8, 24).getBytes(), StringDecoder.decode("2F353E")));
      // Non-ASCII text checks that the result is decoded as UTF-8.
      assertEquals("文本 text", CryptoUtil.decrypt(hex(cipher.doFinal("文本 text".getBytes(StandardCharsets.UTF_8))), "pass"));
   }

   @Test
   public void clipboardHandlersCopyTheirText() {
      mainActivity activity = Robolectric.buildActivity(mainActivity.class).setup().get();
      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      String[] texts = {"one", "two", "three", "four"};
      // Each handler is made with a null first argument and its text; a positive click must put
      // that text on the clipboard.
      DialogInterface.OnClickListener[] handlers = {new ClipboardCopyListener(null, texts[0]),
            new ClipboardCopyListener2(null, texts[1]), new CopyAltTextListener(null, texts[2]), new CopyTextListener(null, texts[3])};
      for (int i = 0; i < handlers.length; i++) {
         handlers[i].onClick(null, DialogInterface.BUTTON_POSITIVE);
         // Checked after each click, because each copy replaces the one before.
         assertEquals(texts[i], clipboard.getText().toString());
      }
   }

   /**
    * Builds a subscriber the way EventBus2 binds one: the page as target, its list field, and the
    * handler method with the given parameter type, all registered under the click event. getMethod
    * throws if no such public method exists.
    */
   private static Page subscribe(Object list, String method, Class<?> type) throws Exception {
      Page page = new Page();
      page.list = list;
      EventBus2.Subscriber subscriber = new EventBus2.Subscriber();
      set(subscriber, "target", page);
      set(subscriber, "field", Page.class.getField("list"));
      set(subscriber, "method", Page.class.getMethod(method, type));
      // computeIfAbsent creates the event's list on first use and appends to it after that.
      subscribers().computeIfAbsent(CLICK, k -> new ArrayList<>()).add(subscriber);
      return page;
   }

   /**
    * Reads EventBus2's private map; get(null) works because the field is static.
    */
   @SuppressWarnings("unchecked")
   private static Map<String, List<EventBus2.Subscriber>> subscribers() throws Exception {
      Field field = EventBus2.class.getDeclaredField("subscribers");
      field.setAccessible(true);
      return (Map<String, List<EventBus2.Subscriber>>) field.get(null);
   }

   /**
    * The control's own row list, so a map added to it becomes a row.
    */
   @SuppressWarnings("unchecked")
   private static List<Map<String, String>> rows(Object control, String name) throws Exception {
      return (List<Map<String, String>>) field(control, name).get(control);
   }

   private static void set(Object target, String name, Object value) throws Exception {
      field(target, name).set(target, value);
   }

   /** A declared field of target's class, or of the control class an anonymous subclass stands for. */
   private static Field field(Object target, String name) throws Exception {
      // getDeclaredField sees only the class it is called on, and the anonymous subclass declares
      // nothing.
      Class<?> type = target.getClass().isAnonymousClass() ? target.getClass().getSuperclass() : target.getClass();
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field;
   }

   /**
    * Lower-case hex, two digits per byte: the bytes 0x0A and -1 give "0aff".
    */
   private static String hex(byte[] bytes) {
      StringBuilder out = new StringBuilder();
      for (byte b : bytes) {
         out.append(String.format("%02x", b));
      }
      return out.toString();
   }
}
