/*
 * Checks under Robolectric that the sponsor model and its nested item types give back exactly what
 * their constructors or setters were given. It also checks that BaseAbstractAdapter passes each
 * item to its holder's bindData in order, and that TaskAdapter counts its items yet fails to
 * create a row. The shared lists and buttons are compared by identity, which shows that the model
 * keeps the very objects it was given.
 */
package _666666;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import _666666.AppSponsorModel.AppItem;
import _666666.AppSponsorModel.ButtonData;
import _666666.AppSponsorModel.ClickAction;
import _666666.AppSponsorModel.HypertextItem;

/** Every constructor and setter of the sponsor model returns with its values stored; what the adapters do. */
@RunWith(RobolectricTestRunner.class)
public class SponsorLibraryTest {
  private final List<AppItem> apps = new ArrayList<>();
  private final List<HypertextItem> links = new ArrayList<>();
  private final ClickAction click = new ClickAction();
  /**
   * Two separate instances, so assertSame can tell a swapped negative and positive apart.
   */
  private final ButtonData no = new ButtonData(), yes = new ButtonData();

  /** Twice over, so that a shared static written by one call can't trip a later one. */
  @Test
  public void constructorsStoreEveryValue() {
    for (int pass = 0; pass < 2; pass++) {
      // Constructor order is show, title, message, apps, negative, positive, links; each item
      // type's order matches the getters checked below.
      AppSponsorModel m = new AppSponsorModel(true, "t", "m", apps, no, yes, links);
      AppItem a = new AppItem("n", "u", "i", "p");
      ButtonData b = new ButtonData("b", click);
      ClickAction c = new ClickAction("t", true, "v");
      HypertextItem h = new HypertextItem("t", "c", "k", true, "v");
      assertHoldsTheValues(m, a, b, c, h);
    }
  }

  /**
   * Shared by both tests, so constructors and setters are held to the same expected values.
   */
  private void assertHoldsTheValues(AppSponsorModel m, AppItem a, ButtonData b, ClickAction c, HypertextItem h) {
    assertTrue(m.isShow());
    // Comparing lists puts every mismatched value into one failure message.
    assertEquals(Arrays.asList("t", "m"), Arrays.asList(m.getTitle(), m.getMessage()));
    assertSame(apps, m.getList());
    assertSame(no, m.getNegative());
    assertSame(yes, m.getPositive());
    assertSame(links, m.getHypertext());
    assertEquals(Arrays.asList("n", "u", "i", "p"), Arrays.asList(a.getName(), a.getUrl(), a.getIntro(), a.getPackageName()));
    assertEquals("b", b.getName());
    assertSame(click, b.getClick());
    assertEquals(Arrays.asList("t", "v"), Arrays.asList(c.getType(), c.getValue()));
    assertTrue(c.isDismiss());
    assertEquals(Arrays.asList("t", "c", "k", "v"), Arrays.asList(h.getType(), h.getColor(), h.getKeyword(), h.getValue()));
    assertTrue(h.isUnderline());
  }

  @Test
  public void settersStoreEveryValue() {
    for (int pass = 0; pass < 2; pass++) {
      // Built with the no-argument constructors, so every field comes only from its setter.
      AppSponsorModel m = new AppSponsorModel();
      m.setShow(true);
      m.setTitle("t");
      m.setMessage("m");
      m.setList(apps);
      m.setNegative(no);
      m.setPositive(yes);
      m.setHypertext(links);
      AppItem a = new AppItem();
      a.setName("n");
      a.setUrl("u");
      a.setIntro("i");
      a.setPackageName("p");
      ButtonData b = new ButtonData();
      b.setName("b");
      b.setClick(click);
      ClickAction c = new ClickAction();
      c.setType("t");
      c.setDismiss(true);
      c.setValue("v");
      HypertextItem h = new HypertextItem();
      h.setType("t");
      h.setColor("c");
      h.setKeyword("k");
      h.setUnderline(true);
      h.setValue("v");
      assertHoldsTheValues(m, a, b, c, h);
    }
  }

  @Test
  public void baseAdapterBindsEachItemThroughItsHolder() {
    final List<String> bound = new ArrayList<>();
    // An anonymous adapter whose holders do nothing but record what they are bound to.
    BaseAbstractAdapter<String, BaseViewHolder<String>> adapter =
        new BaseAbstractAdapter<String, BaseViewHolder<String>>(RuntimeEnvironment.getApplication()) {
          @Override
          public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(new View(parent.getContext())) {
              @Override
              public void bindData(String data) {
                bound.add(data);
              }
            };
          }
        };
    adapter.setData(Arrays.asList("a", "b"));
    assertEquals(2, adapter.getItemCount());
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    for (int i = 0; i < adapter.getItemCount(); i++) {
      // A fresh holder per position is made on a plain FrameLayout and bound directly, with no
      // RecyclerView laying anything out.
      adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), i);
    }
    // The order shows that position i was bound to item i.
    assertEquals(Arrays.asList("a", "b"), bound);
  }

  /** Its text colour is one of the hidden strings: the lookup gives "", which is no colour. */
  @Test
  public void taskAdapterHoldsItsAppsButBuildsNoRowWhileItsStringsAreHidden() {
    // Fixes the precondition the doc comment names before the adapter is touched.
    assertEquals("", StringDecoder.decode(StringTable.lookup("", "")));
    TaskAdapter adapter = new TaskAdapter(RuntimeEnvironment.getApplication());
    adapter.setData(Arrays.asList(new AppItem("n", "u", "i", "p")));
    // Holding items needs no strings, so the count is still right.
    assertEquals(1, adapter.getItemCount());
    try {
      adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
      fail("a row was built");
    } catch (StringIndexOutOfBoundsException expected) {
      // Color.parseColor("")
    }
  }
}
