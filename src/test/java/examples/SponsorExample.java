/*
 * Builds a sponsor prompt with setters, prints every value back through its getters, then gives
 * its two apps to a TaskAdapter and tries to create a row. It prints instead of asserting,
 * reporting either the row or the exception that stopped it.
 */
package examples;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import _666666.AppSponsorModel;
import _666666.AppSponsorModel.AppItem;
import _666666.AppSponsorModel.ButtonData;
import _666666.AppSponsorModel.ClickAction;
import _666666.AppSponsorModel.HypertextItem;
import _666666.TaskAdapter;

/** The sponsor-prompt library in use: a prompt model, and TaskAdapter given its apps. Run: mvn test -Dtest=SponsorExample */
@RunWith(RobolectricTestRunner.class)
public class SponsorExample {
  @Test
  public void run() {
    AppSponsorModel prompt = new AppSponsorModel();
    prompt.setShow(true);
    prompt.setTitle("Try our partners");
    prompt.setMessage("Two apps picked for you");
    // AppItem takes name, url, intro and package name.
    prompt.setList(Arrays.asList(
        new AppItem("Notes", "https://example.org/notes", "A notebook", "org.example.notes"),
        new AppItem("Maps", "https://example.org/maps", "Offline maps", "org.example.maps")));
    // ClickAction takes type, dismiss flag and value, as the getters printed below show.
    prompt.setNegative(new ButtonData("Later", new ClickAction("close", true, null)));
    prompt.setPositive(new ButtonData("Open", new ClickAction("url", true, "https://example.org")));
    // HypertextItem takes type, colour, keyword, underline flag and value.
    prompt.setHypertext(Arrays.asList(new HypertextItem("url", "#3366FF", "partners", true, "https://example.org/about")));

    System.out.println("prompt shown " + prompt.isShow() + ": " + prompt.getTitle() + " / " + prompt.getMessage());
    for (AppItem app : prompt.getList()) {
      System.out.println("  app " + app.getName() + " (" + app.getPackageName() + "): " + app.getIntro() + ", " + app.getUrl());
    }
    for (ButtonData button : Arrays.asList(prompt.getNegative(), prompt.getPositive())) {
      ClickAction click = button.getClick();
      System.out.println("  button " + button.getName() + ": type=" + click.getType() + " value=" + click.getValue() + " dismiss=" + click.isDismiss());
    }
    // The first and only link.
    HypertextItem link = prompt.getHypertext().get(0);
    System.out.println("  link on \"" + link.getKeyword() + "\" in " + link.getColor() + ", underlined " + link.isUnderline()
        + ": " + link.getType() + " " + link.getValue());

    Context context = RuntimeEnvironment.getApplication();
    TaskAdapter adapter = new TaskAdapter(context);
    // The adapter receives the prompt's own list.
    adapter.setData(prompt.getList());
    System.out.println("TaskAdapter holds " + adapter.getItemCount() + " apps");
    try {
      adapter.onCreateViewHolder(new FrameLayout(context), 0);
      System.out.println("TaskAdapter built a row");
    } catch (RuntimeException e) {
      System.out.println("TaskAdapter builds no row: its text colour is a hidden string (" + e + ")");
    }
  }
}
