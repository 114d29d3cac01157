/*
 * Holds the data for a sponsor dialog: a show flag, a title, a message, a list of AppItem entries,
 * negative and positive ButtonData each carrying a ClickAction, and a list of HypertextItem
 * entries. The no-argument constructors leave every field at false or null, and the getters return
 * the stored values, including the list references themselves. Each argument constructor and each
 * setter runs an endless for loop over an int state. A switch runs the case that matches the
 * state, that case either stores a field or only routes, and it then computes the next state from
 * static fields and methods of other classes. The loop ends only in a case that returns, and
 * several cases write static fields that other methods here read later, so a call on one class can
 * steer which states another class takes.
 */
package _666666;

import _666666.annotation._u6e7u6e3u6e5u6e8;
import _666666.annotation.experimental._u6dfu6e3u6dfu6e6u6e6;
import _666666.annotation.experimental._u6e2u6e6u6e2u6e8;
import _666666.app._u6dfu6e4u6e5u6e5u6e0;
import _666666.arch.core.internal._u6dfu6e0u6e0u6e7u6e1;
import _666666.arch.core.internal.u6e5u6e6u6e0u6e0;
import _666666.arch.core.internal.u6e6u6e2u6e2u6e6;
import _666666.collection._u6dfu6e0u6dfu6e5u6e1;
import _666666.collection._u6e2u6e1u6e7u6e7;
import _666666.core._u6dfu6e0u6e8u6e5u6e1;
import _666666.core._u6e0u6dfu6e2u6e7;
import _666666.core._u6e8u6e6u6e4u6e4;
import _666666.core.accessibilityservice._u6e8u6e5u6e6u6e2;
import _666666.core.app._u6e7u6e3u6e0u6e6;
import _666666.core.app.unusedapprestrictions._u6dfu6e6u6e6u6e5u6e1;
import _666666.core.content.res._u6dfu6e0u6e1u6e1u6e8;
import _666666.core.database._u6dfu6e3u6e0u6e4u6e3;
import _666666.core.database.sqlite._u6dfu6e8u6e0u6e3;
import _666666.core.database.u6e5u6e8;
import _666666.core.hardware.display._u6dfu6e1u6e4u6e6u6df;
import _666666.core.hardware.display._u6dfu6e1u6e8u6e4u6df;
import _666666.core.hardware.display._u6dfu6e3u6e8u6e6u6e2;
import _666666.core.internal._u6e4u6e4u6e5u6e1;
import _666666.core.internal.u6e6u6e7u6e3u6df;
import _666666.core.internal.view._u6dfu6e3u6e2u6e0u6df;
import _666666.core.internal.view._u6dfu6e4u6e2u6e2u6e8;
import _666666.core.net._u6dfu6e0u6e8u6e6u6e1;
import _666666.core.provider._u6e1u6e2u6e1u6e0;
import _666666.core.telephony.mbms._u6dfu6e3u6e3u6e7;
import _666666.core.telephony.mbms._u6e3u6e0u6e0u6e2;
import _666666.core.text.u6e5u6e0u6e0u6e6;
import _666666.core.text.util.u6e6u6e0u6e3u6e7;
import _666666.core.util._u6dfu6dfu6e6u6e3u6e4;
import _666666.core.util._u6dfu6e0u6e5u6e6u6e5;
import _666666.core.view._u6dfu6dfu6e2u6e3u6e4;
import _666666.core.view._u6e7u6e4u6e0u6e0;
import app.core.view.animation._u6dfu6e5u6e5u6e2u6e7;
import app.core.view.inputmethod._u6e7u6e0u6e2u6e6;
import app.core.widget._u6dfu6e1u6e2u6e6u6e0;
import app.core.widget._u6dfu6e2u6e7u6e8u6e2;
import app.core.widget._u6e0u6e1u6e5u6e3;
import app.core.widget._u6e7u6e7u6e7u6e0;
import _666666.gson._u6dfu6e7u6e1u6dfu6e6;
import _666666.gson.annotations._u6e8u6dfu6dfu6e6;
import _666666.gson.internal._u6dfu6dfu6e8u6e6u6e4;
import _666666.gson.internal._u6e3u6e4u6e2u6e4;
import _666666.gson.internal.bind._u6dfu6e3u6e0u6e6u6e7;
import _666666.gson.internal.bind.util._u6e0u6e6u6e2u6e0;
import _666666.gson.internal.bind.util._u6e8u6dfu6e5u6e8;
import _666666.gson.internal.reflect._u6e1u6e0u6e0u6e7;
import _666666.gson.reflect._u6dfu6e0u6e7u6e3u6e3;
import _666666.gson.reflect._u6e2u6e6u6dfu6e4;
import _666666.gson.reflect._u6e3u6e3u6e8u6e7;
import _666666.gson.stream._u6e1u6e7u6e7;
import _666666.lifecycle._u6dfu6e6u6dfu6e1u6e2;
import _666666.lifecycle._u6e2u6e7u6e2;
import _666666.lifecycle.runtime._u6e1u6e2u6e8u6e0;
import _666666.lifecycle.runtime.u6e5u6e8u6dfu6e6;
import _666666.lifecycle.viewmodel._u6dfu6e2u6e0u6e2u6e6;
import _666666.lifecycle.viewmodel._u6e2u6e3u6e4u6e1;
import _666666.os._u6e2u6e6u6e8u6e7;

import com.xoicn.appcore.FlowStates;
import com.xoicn.appcore.recyclerview._u6e7u6e3u6e0u6e1;
import com.xoicn.appyz.recyclerview.widget.u6e6u6e4u6e2u6e2;

import java.util.List;

public class AppSponsorModel {

  /**
   * Read through isShow; nothing in this class acts on the flag itself.
   */
  private boolean show;

  private String title;

  private String message;

  /**
   * Null until a constructor or setList stores a list, and the reference is kept as given.
   */
  private List<AppItem> list;

  private ButtonData negative;

  private ButtonData positive;

  private List<HypertextItem> hypertext;

  /**
   * Leaves show false and every reference field null, so a caller must check the getters for null.
   */
  public AppSponsorModel() {
  }

  /**
   * Each argument is stored in its own case, so a field is set only if its case is reached before
   * case 1746688 returns. Which cases run, and in what order, depends on the static values read
   * along the way and not on the arguments.
   */
  public AppSponsorModel(boolean show, String title, String message,
                         List<AppItem> list, ButtonData negative, ButtonData positive,
                         List<HypertextItem> hypertext) {
    // The start state is an int returned by a static call on an escaped string; the fallback
    // branch of case 1750662 passes the same string to a different static method.
    for (int i = _u6e0u6e1u6e5u6e3._۟۟ۦۥۤ("\u06df\u06e8\u06e7"); ; ) {
      switch (i) {
        case 56416:
          this.positive = positive;
          // When the quotient is 0, for example 5 divided by 9, the next state is 0 + 1747747 =
          // 1747747, the case that stores hypertext.
          i = _u6e7u6e4u6e0u6e0.ۥۦ۠ۢ / _u6e4u6e4u6e5u6e1._۠۟ۧۤ + 1747747;
          continue;
        case 56511:
          this.negative = negative;
          // A remainder at or below zero gets the next state from a static call, and otherwise it
          // comes from two statics XORed with the mask.
          i = _u6dfu6dfu6e6u6e3u6e4._ۨۥ % (_u6dfu6e0u6e8u6e5u6e1._ۨۦۦۥ % -8790) <= 0
              ? _u6dfu6e2u6e0u6e2u6e6._ۣۤ۟("\u06e6\u06e5")
              : u6e5u6e0u6e0u6e6._۟ۦۦۣۢ ^ _u6dfu6e0u6dfu6e5u6e1.ۦ۟۠ۢ ^ 0xffff23c4;
          continue;
        case 1746688:
          return;
        case 1746974:
          this.show = show;
          i = _u6dfu6e0u6e1u6e1u6e8._ۣ۟۟ۨۦ * _u6dfu6e0u6e8u6e5u6e1._ۨۦۦۥ ^ 0x1ac1da;
          continue;
        case 1747747:
          this.hypertext = hypertext;
          // Because + binds tighter than |, the test is the first static ORed with the second plus
          // 9789. Both outcomes go to the same static method and only the string differs.
          i = u6e6u6e2u6e2u6e6._ۣۦۤ۠((_u6dfu6e0u6e1u6e1u6e8._ۣ۟۟ۨۦ | _u6e0u6e1u6e5u6e3._ۣ۟۟ۤۨ + 9789) >= 0
              ? "\u06e7\u06df\u06e2" : "\u06df\u06df\u06e0");
          continue;
        case 1749664:
          this.message = message;
          i = u6e6u6e2u6e2u6e6._ۣۦۤ۠("\u06e7\u06df\u06e2");
          continue;
        case 1750662:
          {
            // Only the true branch makes the extra static call before the next state is chosen.
            if ((_u6dfu6e3u6e8u6e6u6e2._ۧۥۣۢ ^ (_u6dfu6e8u6e0u6e3._۟۠۟ۤۦ ^ 0xffffe7f7)) >= 0) {
              _u6e7u6e0u6e2u6e6._ۣۧۤۢ();
              i = u6e6u6e0u6e3u6e7._ۢۧۦۧ("\u06e7\u06e0\u06df");
              continue;
            }
            i = u6e6u6e0u6e3u6e7._ۢۧۦۧ("\u06df\u06e8\u06e7");
            continue;
          }
        case 1754378:
          this.list = list;
          // The 72 written here is read by HypertextItem.setUnderline, where the test 72 <= 0
          // fails and the second string is chosen.
          if ((_u6dfu6e4u6e2u6e2u6e8._ۣ۟ۢۨۥ | _u6e7u6e7u6e7u6e0._ۣۤۧۢ ^ 0x4a6) >= 0) {
            _u6dfu6e6u6dfu6e1u6e2._ۤۡۥۦ = 72;
            i = _u6e8u6dfu6e5u6e8._ۣ۟ۥۤ۟("\u06e2\u06e2\u06e0");
            continue;
          }
          i = _u6dfu6e4u6e5u6e5u6e0._ۣۥۤ۠("\u06e6\u06e5");
          continue;
        case 1754661:
          this.title = title;
          // The divisor ORs in 0xffffdaa5, whose set high bits keep it negative and nonzero, so
          // this division cannot throw. With 10 in that field, as AppItem.setName can leave it,
          // the divisor is 0xffffdaaf, which is -9553.
          if (_u6e0u6dfu6e2u6e7._ۧۥۢ / (u6e6u6e0u6e3u6e7._ۨۨۢۦ | 0xffffdaa5) != 0) {
            i = u6e6u6e7u6e3u6df._ۣ۟۟۠ۦ("\u06df\u06df\u06e0");
            continue;
          }
          i = u6e6u6e0u6e3u6e7._ۢۧۦۧ("\u06e2\u06e2\u06e0");
          continue;
      }
    }
  }

  /**
   * Returns the stored list itself, so any change a caller makes through it shows in this model.
   */
  public List<HypertextItem> getHypertext() {
    return hypertext;
  }

  public List<AppItem> getList() {
    return list;
  }

  public String getMessage() {
    return message;
  }

  public ButtonData getNegative() {
    return negative;
  }

  public ButtonData getPositive() {
    return positive;
  }

  public String getTitle() {
    return title;
  }

  public boolean isShow() {
    return show;
  }

  /**
   * Stores the reference as given, so later changes to the caller's list are visible through
   * getHypertext.
   */
  public void setHypertext(List<HypertextItem> hypertext) {
    for (int i = _u6dfu6e3u6e0u6e4u6e3._۟۟۟ۥۥ("\u06e1\u06e0\u06e2"); ; ) {
      switch (i) {
        case 1748643:
          this.hypertext = hypertext;
          i = _u6dfu6dfu6e2u6e3u6e4._ۤۤ۠ۡ % _u6dfu6e6u6e6u6e5u6e1._۟ۧ۠ۧ ^ 0x1abd8d;
          continue;
        case 1752455:
          return;
        case 1752518:
          {
            String s;
            // ORing 0xd93 into the divisor keeps it nonzero, so this remainder cannot throw.
            // Either chosen string goes to the same static method.
            if (_u6e0u6dfu6e2u6e7._ۧۥۢ % (_u6e2u6e6u6e8u6e7._ۢ۟۠ۤ | 0xd93) >= 0) {
              _u6e2u6e6u6e2u6e8._ۣۤۦۨ();
              s = "\u06e2\u06e4\u06e5";
            } else {
              s = "\u06e1\u06e0\u06e2";
            }
            i = _u6e2u6e6u6dfu6e4._ۧۤۥۧ(s);
            continue;
          }
      }
    }
  }

  public void setList(List<AppItem> list) {
    for (int i = _u6e7u6e3u6e0u6e1._۠ۨۢۢ("\u06e2\u06e0\u06e3"); ; ) {
      switch (i) {
        case 1750660:
          return;
        case 1749605:
          this.list = list;
          // The next state is the sum of two statics plus 1750713, so it depends only on those
          // statics and not on the list.
          i = _u6dfu6e1u6e4u6e6u6df._ۣۣۤ۟ + _u6dfu6e1u6e8u6e4u6df._ۡۤ۠۟ + 1750713;
          continue;
        case 1751593:
          {
            // A non-positive static makes an extra static call and switches to a different method
            // and string.
            if (u6e5u6e0u6e0u6e6._۟ۦۦۣۢ <= 0) {
              u6e6u6e4u6e2u6e2.ۦۣۨ۟();
              i = _u6e8u6dfu6dfu6e6._۟ۡۧۧ۟("\u06e7\u06df\u06df");
              continue;
            }
            i = _u6e7u6e3u6e0u6e6._ۣۥ۟۠("\u06e2\u06e0\u06e3");
            continue;
          }
      }
    }
  }

  public void setMessage(String message) {
    for (int i = _u6dfu6e5u6e5u6e2u6e7._ۧۢۥۨ("\u06e7\u06df\u06e6"); ; ) {
      switch (i) {
        case 1749668:
          return;
        case 1755621:
          // Case 1755621 stores nothing. With FlowStates.seed at 6, as AppItem.setUrl can set it,
          // the quotient is 0 for any divisor beyond 6 in magnitude, and 0 ^ 0x1ac50e = 1754382,
          // the case that stores the message.
          i = FlowStates.seed / _u6dfu6e0u6e7u6e3u6e3._ۤۨۦۤ ^ 0x1ac50e;
          continue;
        case 1754382:
          this.message = message;
          // At or below zero the next state comes from a static call, and otherwise it is a
          // product of two statics plus 1757000.
          i = _u6dfu6e1u6e2u6e6u6e0._۟ۤۢ۟ۢ() <= 0 ? _u6e7u6e4u6e0u6e0._ۡ۟ۤۤ("\u06e7\u06df\u06e6")
              : _u6dfu6dfu6e6u6e3u6e4._ۨۥ * _u6e1u6e7u6e7._ۣۡ۟ۨ + 1757000;
          continue;
      }
    }
  }

  public void setNegative(ButtonData negative) {
    for (int i = u6e6u6e4u6e2u6e2._ۤۥ۠ۤ("\u06e5\u06e7"); ; ) {
      switch (i) {
        case 1752584:
          // Case 1752584 stores nothing; it only derives the next state as a product plus 54207.
          i = _u6e7u6e4u6e0u6e0.ۥۦ۠ۢ * _u6dfu6e8u6e0u6e3._۟۠۟ۤۦ + 54207;
          continue;
        case 1748859:
          return;
        case 56482:
          this.negative = negative;
          // A zero quotient, such as 3 divided by 7, gives 0 + 1748859 = 1748859, the return case,
          // so the setter ends right after the store.
          i = _u6dfu6e1u6e4u6e6u6df._ۣۣۤ۟ / _u6e3u6e3u6e8u6e7._۟ۦۥۨۦ + 1748859;
          continue;
      }
    }
  }

  public void setPositive(ButtonData positive) {
    for (int i = _u6e1u6e2u6e1u6e0._۠ۧۢۡ("\u06e8\u06e2"); ; ) {
      switch (i) {
        case 1753634:
          return;
        case 56476:
          i = _u6dfu6e3u6e0u6e6u6e7._۟ۧۢۨۨ("\u06e8\u06e2");
          continue;
        case 56570:
          {
            this.positive = positive;
            String s;
            // The test is the first static minus the second less 3619. Only the true branch makes
            // the extra call.
            if (_u6e3u6e0u6e0u6e2._۟ۡۧۦ۠ - (_u6e7u6e0u6e2u6e6._ۡۡ۟ۧ - 3619) <= 0) {
              _u6dfu6e1u6e8u6e4u6df._ۣۦۢ();
              s = "\u06e8\u06e2";
            } else {
              s = "\u06e6\u06e6\u06e2";
            }
            i = _u6dfu6e0u6e0u6e7u6e1._۟ۧ۟ۧ۟(s);
            continue;
          }
      }
    }
  }

  public void setShow(boolean show) {
    for (int i = _u6e8u6dfu6dfu6e6._۟ۡۧۧ۟("\u06e0\u06e1\u06e4"); ; ) {
      switch (i) {
        case 1747715:
          this.show = show;
          // XOR with 0xffffe602 flips the high bits of the second static before the subtraction,
          // and the sign of the difference picks the method and the string.
          if (u6e6u6e2u6e2u6e6._ۣ۟۟ۤ - (_u6e2u6e6u6dfu6e4.ۥۧ۠۠ ^ 0xffffe602) >= 0) {
            i = _u6e1u6e2u6e1u6e0._۠ۧۢۡ("\u06e5\u06e5\u06df");
            continue;
          }
          i = _u6dfu6e3u6e8u6e6u6e2._۟۟ۥۤۧ("\u06e8\u06df\u06e2");
          continue;
        case 1752639:
          {
            // % binds tighter than ^, so the second static's remainder by -8717 is XORed with the
            // first before the sign test.
            if ((_u6e0u6e6u6e2u6e0._ۧۢۢ۟ ^ _u6e0u6dfu6e2u6e7._ۧۥۢ % -8717) >= 0) {
              i = _u6dfu6e3u6e8u6e6u6e2._۟۟ۥۤۧ("\u06e1\u06df\u06e1");
              continue;
            }
            // The first operand is the static that HypertextItem.setKeyword can set to 22. With 22
            // there, the next state is 1747904 minus the second static.
            i = _u6dfu6e7u6e1u6dfu6e6._ۤۢۥ۠ - _u6e8u6e6u6e4u6e4._ۣ۠ۥ۟ + 1747882;
            continue;
          }
        case 1755339:
          return;
      }
    }
  }

  public void setTitle(String title) {
    for (int i = FlowStates.stateOf("\u06e8\u06e7\u06e1"); ; ) {
      switch (i) {
        case 1753569:
          // Case 1753569 only routes: the XOR of two statics plus 1755552.
          i = (_u6e7u6e7u6e7u6e0._ۣۤۧۢ ^ _u6dfu6e6u6e6u6e5u6e1._۟ۧ۠ۧ) + 1755552;
          continue;
        case 1752679:
          return;
        case 1755586:
          this.title = title;
          // The static call decides whether a second static call runs before the next state is
          // fetched. The fallback adds two statics to 1752644.
          if (u6e5u6e8u6dfu6e6._۟ۢۧۢۢ() >= 0) {
            _u6dfu6e0u6e5u6e6u6e5._۠ۧۨۤ();
            i = _u6dfu6dfu6e6u6e3u6e4._ۢۦۧۤ("\u06e6\u06e4\u06df");
            continue;
          }
          i = _u6dfu6e1u6e4u6e6u6df._ۣۣۤ۟ + _u6e0u6e6u6e2u6e0._ۧۢۢ۟ + 1752644;
          continue;
      }
    }
  }

  /**
   * An app entry for the dialog, made of four nullable strings: name, intro, url and packageName.
   */
  public static class AppItem {

    private String name;

    private String intro;

    private String url;

    private String packageName;

    public AppItem() {
    }

    /**
     * The parameters come in the order name, url, intro, packageName, which differs from the field
     * order. The second argument is the url and the third is the intro, and swapping them still
     * compiles but stores the texts in the wrong fields.
     */
    public AppItem(String name, String url, String intro, String packageName) {
      for (int i = _u6dfu6e6u6e6u6e5u6e1._۟ۦۣ۠ۡ("\u06e6\u06e3\u06e4"); ; ) {
        switch (i) {
          case 56569:
            this.packageName = packageName;
            i = (_u6e0u6e1u6e5u6e3._ۣ۟۟ۤۨ | u6e5u6e8u6dfu6e6._۟ۦ۟ۡۧ) + 1750836;
            continue;
          case 1750717:
            this.url = url;
            if (_u6e2u6e1u6e7u6e7._۟ۤۤۢۦ >= 0) {
            }
            i = _u6e8u6e5u6e6u6e2._ۡۢۡۨ("\u06df\u06e1\u06e6");
            continue;
          case 1753543:
            this.name = name;
            i = _u6e8u6e5u6e6u6e2._ۡۢۡۨ("\u06e3\u06e5\u06df");
            continue;
          case 1748678:
            // Case 1748678 only routes, either through a static call or through a remainder plus
            // 1753535.
            i = _u6e1u6e2u6e1u6e0._ۢۤ۟ۡ <= 0 ? _u6e7u6e7u6e7u6e0._۟ۥۧۧۥ("\u06e2\u06e7")
                : _u6e3u6e0u6e0u6e2._۟ۡۧۦ۠ % _u6e8u6dfu6dfu6e6._ۨۡ۠ۥ + 1753535;
            continue;
          case 1746756:
            this.intro = intro;
            if (_u6dfu6e7u6e1u6dfu6e6._ۣۡۡ۠() <= 0) {
              // The 80 written here is read elsewhere. ButtonData.setName uses it through 80 ^
              // 0x373 = 0x323, and the ClickAction constructor takes a remainder by it, which
              // keeps that remainder within -79..79.
              _u6e2u6e1u6e7u6e7._۟ۤۤۢۦ = 80;
              i = _u6e1u6e0u6e0u6e7._ۤ۠ۧۢ("\u06e3\u06e6\u06e5");
              continue;
            }
            i = _u6e2u6e6u6e8u6e7._ۢ۟۠ۤ - _u6e2u6e7u6e2.ۥۦۣۥ ^ 0xdcdb;
            continue;
          case 1750754:
            return;
        }
      }
    }

    public String getIntro() {
      return intro;
    }

    public String getName() {
      return name;
    }

    public String getPackageName() {
      return packageName;
    }

    public String getUrl() {
      return url;
    }

    public void setIntro(String intro) {
      for (int i = _u6e2u6e7u6e2._۟ۢۦۨۤ("\u06e8\u06e7\u06e8"); ; ) {
        switch (i) {
          case 1755593:
            {
              this.intro = intro;
              String s;
              // Only a non-positive result triggers the extra static call, and each branch passes
              // its own string on.
              if (_u6dfu6e0u6e7u6e3u6e3._۟ۧۥۥۢ() <= 0) {
                _u6e3u6e3u6e8u6e7._۟ۥۢ۟ۥ();
                s = "\u06e8\u06e7\u06e8";
              } else {
                s = "\u06e4\u06e8\u06e1";
              }
              i = u6e5u6e6u6e0u6e0._۠ۢۦۥ(s);
              continue;
            }
          case 1751773:
            return;
          case 1754473:
            // Case 1754473 only routes, ORing two statics and adding 1755599.
            i = (_u6e2u6e7u6e2.ۥۦۣۥ | _u6dfu6e5u6e5u6e2u6e7._۟۠ۤ۠ۥ) + 1755599;
            continue;
        }
      }
    }

    public void setName(String name) {
      for (int i = _u6e8u6dfu6dfu6e6._۟ۡۧۧ۟("\u06e8\u06e1"); ; ) {
        switch (i) {
          case 56569:
            this.name = name;
            if (_u6dfu6e4u6e2u6e2u6e8._۟۟ۢ۟ۨ() <= 0) {
            }
            i = _u6dfu6e3u6dfu6e6u6e6._ۧۥۣۢ("\u06e2\u06e6\u06e4");
            continue;
          case 1749792:
            return;
          case 56512:
            if (_u6dfu6e3u6e8u6e6u6e2._ۧۥۣۢ >= 0) {
              // The 10 written here is read by the model constructor's title case, where ORing it
              // into 0xffffdaa5 gives the divisor -9553.
              u6e6u6e0u6e3u6e7._ۨۨۢۦ = 10;
              i = _u6dfu6e3u6e3u6e7.ۦۧۥۧ("\u06e2\u06e2\u06e1");
              continue;
            }
            i = (_u6e7u6e3u6e0u6e6._۟۟۟ۡۤ | _u6e7u6e7u6e7u6e0._ۣۤۧۢ) ^ 0xdcc6;
            continue;
        }
      }
    }

    public void setPackageName(String packageName) {
      for (int i = _u6dfu6e0u6e7u6e3u6e3._ۤۦۧۧ("\u06e3\u06e8\u06e0"); ; ) {
        switch (i) {
          case 56293:
            return;
          case 1749825:
            // Case 1749825 only routes. Both branches get the next state from a static call, each
            // with a different method and string.
            i = _u6dfu6e7u6e1u6dfu6e6._ۣۡۡ۠() <= 0 ? _u6e3u6e4u6e2u6e4._۟ۢۦ("\u06e0\u06df\u06e2")
                : _u6dfu6e0u6e8u6e6u6e1._ۧ۠ۦۤ("\u06e3\u06e8\u06e0");
            continue;
          case 1750811:
            this.packageName = packageName;
            // In the fallback a zero quotient gives 0 + 56293 = 56293, the return case. A
            // non-negative static result takes the static call instead.
            i = _u6dfu6e6u6e6u6e5u6e1._ۧۧۢۦ() >= 0 ? _u6e7u6e3u6e0u6e1._۠ۨۢۢ("\u06e3\u06e8\u06e0")
                : _u6dfu6dfu6e6u6e3u6e4._ۨۥ / _u6dfu6dfu6e8u6e6u6e4._ۣۤۡۨ + 56293;
            continue;
        }
      }
    }

    public void setUrl(String url) {
      for (int i = _u6e2u6e3u6e4u6e1.ۦۤ۟ۥ("\u06df\u06e6\u06e1"); ; ) {
        switch (i) {
          case 1746906:
            this.url = url;
            // A non-positive result makes an extra static call first. Otherwise the next state is
            // the XOR of two statics plus 1746945.
            if (_u6dfu6e3u6e2u6e0u6df._ۡۤۧۦ() <= 0) {
              _u6dfu6e1u6e2u6e6u6e0._۟ۤۢ۟ۢ();
              i = _u6e1u6e2u6e1u6e0._۠ۧۢۡ("\u06e5\u06e2\u06df");
              continue;
            }
            i = (_u6dfu6e8u6e0u6e3._۟۠۟ۤۦ ^ _u6e3u6e0u6e0u6e2._۟ۡۧۦ۠) + 1746945;
            continue;
          case 1746904:
            return;
          case 1752546:
            {
              String s;
              // The sign of the product decides, so either factor being zero also takes the true
              // branch.
              if (u6e5u6e0u6e0u6e6._۟ۦۦۣۢ * (_u6e2u6e7u6e2.ۥۦۣۥ - 5194) >= 0) {
                // Writes 6 into FlowStates.seed, which the outer setMessage divides to route its
                // states.
                FlowStates.seed = 6;
                s = "\u06df\u06e7\u06e5";
              } else {
                s = "\u06df\u06e6\u06e1";
              }
              i = _u6dfu6e5u6e5u6e2u6e7._ۧۢۥۨ(s);
              continue;
            }
        }
      }
    }
  }

  /**
   * A dialog button: a label and a ClickAction, both null after the no-argument constructor.
   */
  public static class ButtonData {

    private String name;

    private ClickAction click;

    public ButtonData() {
    }

    /**
     * The name and the click action are stored in separate cases. Case 1752739 only routes, and
     * case 1749764 returns.
     */
    public ButtonData(String name, ClickAction click) {
      for (int i = u6e6u6e7u6e3u6df._ۣ۟۟۠ۦ("\u06e0\u06e6"); ; ) {
        switch (i) {
          case 1749764:
            return;
          case 56326:
            this.name = name;
            i = _u6e1u6e2u6e8u6e0.ۦ۠۠ۨ("\u06e1\u06e8\u06e7");
            continue;
          case 1748896:
            this.click = click;
            if (_u6e2u6e1u6e7u6e7._۟۟ۥۦ() <= 0) {
            }
            i = _u6e2u6e6u6e8u6e7.ۦۤۨۧ("\u06e2\u06e5\u06e7");
            continue;
          case 1752739:
            // The test is the first static minus the second plus 2660. The fallback adds two
            // statics to 56237.
            if (u6e6u6e7u6e3u6df.ۦۤ۟ - (u6e6u6e4u6e2u6e2._ۨۡۧۤ + 2660) >= 0) {
              i = _u6e1u6e2u6e8u6e0.ۦ۠۠ۨ("\u06e7\u06e6");
              continue;
            }
            i = _u6e8u6dfu6e5u6e8._۟۠ۦ۟ۤ + _u6e3u6e0u6e0u6e2._۟ۡۧۦ۠ + 56237;
            continue;
        }
      }
    }

    public ClickAction getClick() {
      return click;
    }

    public String getName() {
      return name;
    }

    public void setClick(ClickAction click) {
      for (int i = _u6dfu6e3u6e0u6e6u6e7._۟ۧۢۨۨ("\u06e5\u06e3\u06e7"); ; ) {
        switch (i) {
          case 1752585:
            this.click = click;
            i = _u6dfu6e6u6dfu6e1u6e2.ۦۡۧۥ("\u06e2\u06e5");
            continue;
          // Case 1750539 only routes. A non-negative static result picks the static call, and
          // otherwise the next state is the sum of two statics plus 1752465.
          case 1750539:
            i = _u6e8u6dfu6e5u6e8._۟۠ۡ۠ۨ() >= 0 ? _u6e2u6e6u6e8u6e7.ۦۤۨۧ("\u06e4\u06e7\u06e7")
                : _u6e8u6e6u6e4u6e4._ۣ۠ۥ۟ + u6e6u6e7u6e3u6df.ۦۤ۟ + 1752465;
            continue;
          case 56387:
            return;
        }
      }
    }

    public void setName(String name) {
      for (int i = _u6e1u6e7u6e7.ۥۧۢ۟("\u06e1\u06df\u06df"); ; ) {
        switch (i) {
          case 1748609:
            this.name = name;
            // The same static method runs in the test and again in the branch, so any effect it
            // has happens twice on that path.
            if (u6e5u6e6u6e0u6e0._ۢۤ۠ۤ() >= 0) {
              u6e5u6e6u6e0u6e0._ۢۤ۠ۤ();
              i = _u6e2u6e6u6e8u6e7.ۦۤۨۧ("\u06e6\u06e6\u06e6");
              continue;
            }
            // The product reads the static that the AppItem constructor may set to 80.
            i = _u6e2u6e1u6e7u6e7._۟ۤۤۢۦ * _u6dfu6e0u6e5u6e6u6e5._۠ۨۢ ^ 0x1aaf60;
            continue;
          case 1747653:
            return;
          case 1753638:
            {
              String s;
              // ^ binds tighter than |, so with 80 in the second static the test is the first
              // static OR 0x323.
              if ((_u6dfu6e0u6dfu6e5u6e1.ۦ۟۠ۢ | _u6e2u6e1u6e7u6e7._۟ۤۤۢۦ ^ 0x373) >= 0) {
                _u6dfu6e0u6e7u6e3u6e3._۟ۧۥۥۢ();
                s = "\u06e5\u06e5\u06e8";
              } else {
                s = "\u06e1\u06df\u06df";
              }
              i = _u6e1u6e2u6e8u6e0.ۦ۠۠ۨ(s);
              continue;
            }
        }
      }
    }
  }

  /**
   * The action held by a button: a type string, a dismiss flag and a value string, with no
   * behaviour of its own here.
   */
  public static class ClickAction {

    private String type;

    private boolean dismiss;

    private String value;

    public ClickAction() {
    }

    /**
     * Stores type, dismiss and value, each in its own case, before case 1747931 returns. Case
     * 1754570 only routes.
     */
    public ClickAction(String type, boolean dismiss, String value) {
      for (int i = u6e5u6e8u6dfu6e6._۟ۡۤۤ۠("\u06df\u06e8\u06e8"); ; ) {
        switch (i) {
          case 1746975:
            this.type = type;
            i = _u6dfu6e0u6e7u6e3u6e3._ۤۨۦۤ + _u6dfu6e0u6e0u6e7u6e1._۟ۢۨۨۥ + 1754686;
            continue;
          case 1754570:
            // A non-negative static selects the first string, and the other string repeats the
            // constructor's start string.
            i = _u6dfu6e3u6dfu6e6u6e6._ۧۥۣۢ(_u6dfu6e1u6e8u6e4u6df._ۡۤ۠۟ >= 0 ? "\u06e7\u06e1\u06e1"
                : "\u06df\u06e8\u06e8");
            continue;
          case 1754539:
            this.dismiss = dismiss;
            if (_u6e7u6e3u6e5u6e8._۟ۦ۠ۦ % (_u6e7u6e7u6e7u6e0._ۣۤۧۢ ^ 0xffffe4ec) != 0) {
              // The 37 written here is read by the model constructor's show and hypertext cases
              // and by the HypertextItem constructor, which divides by it.
              _u6dfu6e0u6e1u6e1u6e8._ۣ۟۟ۨۦ = 37;
            }
            i = _u6e1u6e2u6e1u6e0._۠ۧۢۡ("\u06e3\u06e3\u06e3");
            continue;
          case 1747931:
            return;
          case 1750659:
            this.value = value;
            // With 80 in the divisor static, the remainder lies in -79..79, so the next state
            // falls in 1747866..1748024. That range holds the return case 1747931, which a
            // remainder of -14 reaches.
            i = _u6dfu6e0u6e0u6e7u6e1._۟ۢۨۨۥ % _u6e2u6e1u6e7u6e7._۟ۤۤۢۦ + 1747945;
            continue;
        }
      }
    }

    public String getType() {
      return type;
    }

    public String getValue() {
      return value;
    }

    public boolean isDismiss() {
      return dismiss;
    }

    public void setDismiss(boolean dismiss) {
      for (int i = u6e5u6e8._۟ۥ۟۟ۥ("\u06e8\u06e2\u06e2"); ; ) {
        switch (i) {
          case 1753449:
            // Case 1753449 only routes: the difference of two statics plus 1755413.
            i = u6e6u6e7u6e3u6df.ۦۤ۟ - _u6dfu6e2u6e7u6e8u6e2._ۣ۟۠۠ۥ + 1755413;
            continue;
          case 1755432:
            this.dismiss = dismiss;
            // + binds before |, so with the 22 that HypertextItem.setKeyword writes, the right
            // side is 1945. The OR is then at or below zero only when the other static is
            // negative.
            if ((_u6e8u6e5u6e6u6e2._ۣ۟۠ۤ | _u6dfu6e7u6e1u6dfu6e6._ۤۢۥ۠ + 1923) <= 0) {
              _u6e2u6e1u6e7u6e7._۟۟ۥۦ();
              i = _u6dfu6e0u6e1u6e1u6e8._۟ۡۥۣۤ("\u06e6\u06e0\u06e3");
              continue;
            }
            i = u6e5u6e0u6e0u6e6._۟ۦۦۣۢ - _u6e1u6e7u6e7._ۣۡ۟ۨ ^ 0x1ac592;
            continue;
          case 1754380:
            return;
        }
      }
    }

    public void setType(String type) {
      for (int i = _u6e7u6e4u6e0u6e0._ۡ۟ۤۤ("\u06e1\u06e8\u06e4"); ; ) {
        switch (i) {
          case 1747777:
            {
              // / binds before ^, so the second static is divided by 4355 and XORed with the
              // first, and the sign of the result picks the branch.
              if ((u6e5u6e8._۟ۢۡۥ۠ ^ _u6dfu6e4u6e2u6e2u6e8._ۣ۟ۢۨۥ / 4355) >= 0) {
                _u6dfu6e0u6e1u6e1u6e8._۟ۤۥۦۧ();
                i = _u6dfu6e3u6e8u6e6u6e2._۟۟ۥۤۧ("\u06e5\u06e8\u06e5");
                continue;
              }
              // The fallback ORs the static that setKeyword may set to 22 with another static and
              // XORs the result with 0xffe5503a.
              i = (_u6dfu6e7u6e1u6dfu6e6._ۤۢۥ۠ | _u6e7u6e4u6e0u6e0.ۥۦ۠ۢ) ^ 0xffe5503a;
              continue;
            }
          case 1748893:
            this.type = type;
            if (_u6e7u6e3u6e0u6e1._ۤۥۤۥ * (_u6e0u6e6u6e2u6e0._ۧۢۢ۟ * 9988) >= 0) {
            }
            i = _u6dfu6e0u6dfu6e5u6e1._ۣۧۤۢ("\u06e5\u06e2\u06e4");
            continue;
          case 1752551:
            return;
        }
      }
    }

    public void setValue(String value) {
      for (int i = _u6dfu6e1u6e8u6e4u6df._ۢ۠ۤۢ("\u06e6\u06e2\u06e7"); ; ) {
        switch (i) {
          case 1747744:
            return;
          case 1751773:
            // Case 1751773 only routes, through a static call on this method's start string.
            i = _u6e3u6e3u6e8u6e7.ۦۥۢۥ("\u06e6\u06e2\u06e7");
            continue;
          case 1753515:
            this.value = value;
            // + binds before <=, so the test is the sum of two statics plus 6162, and its sign
            // selects the string.
            i = _u6e7u6e3u6e0u6e6._ۣۥ۟۠(_u6e0u6e6u6e2u6e0._ۧۢۢ۟
                + (_u6e7u6e4u6e0u6e0.ۥۦ۠ۢ + 6162) <= 0 ? "\u06e6\u06e2\u06e7" : "\u06e0\u06e2\u06e2");
            continue;
        }
      }
    }
  }

  /**
   * One entry of the hypertext list: a keyword with a type, a color string, an underline flag and
   * a value.
   */
  public static class HypertextItem {

    private boolean underline;

    private String type;

    private String color;

    private String keyword;

    private String value;

    public HypertextItem() {
    }

    /**
     * Stores its five arguments in five cases. One more case only routes and one returns.
     */
    public HypertextItem(String type, String color, String keyword, boolean underline, String value) {
      for (int i = _u6e2u6e6u6dfu6e4._ۧۤۥۧ("\u06e7\u06e5\u06e0"); ; ) {
        switch (i) {
          case 1748640:
            if (_u6dfu6e6u6dfu6e1u6e2._ۧۤ() >= 0) {
              // The 32 written here is read by the model constructor, the AppItem constructor and
              // setUnderline. In setUnderline, 32 divided by any divisor larger than 32 in
              // magnitude is 0, so that test fails.
              _u6e0u6e1u6e5u6e3._ۣ۟۟ۤۨ = 32;
              i = _u6dfu6e6u6e6u6e5u6e1._۟ۦۣ۠ۡ("\u06e1\u06e7\u06e2");
              continue;
            }
            i = _u6e3u6e4u6e2u6e4._ۨۧۡ۟ / _u6e2u6e7u6e2.ۥۦۣۥ + 1754564;
            continue;
          case 1754438:
            this.underline = underline;
            i = _u6dfu6e6u6e6u6e5u6e1._۟ۦۣ۠ۡ("\u06e5\u06df\u06e1");
            continue;
          case 56290:
            this.keyword = keyword;
            i = _u6dfu6e8u6e0u6e3.ۦۥۦ("\u06e7\u06e1\u06e0");
            continue;
          case 1752455:
            this.value = value;
            // Only a non-negative result makes the extra call, and the next state comes from the
            // static call either way.
            if ((_u6dfu6e1u6e8u6e4u6df._ۡۤ۠۟ ^ (_u6dfu6e6u6e6u6e5u6e1._۟ۧ۠ۧ ^ 0xcc9)) >= 0) {
              _u6dfu6e0u6e0u6e7u6e1._ۣ۟ۥۤ۠();
            }
            i = _u6dfu6e6u6dfu6e1u6e2.ۦۡۧۥ("\u06df\u06e1\u06e6");
            continue;
          case 56480:
            this.color = color;
            i = _u6dfu6e6u6e6u6e5u6e1._۟ۦۣ۠ۡ("\u06df\u06e1");
            continue;
          case 1754562:
            this.type = type;
            if (_u6dfu6e0u6e1u6e1u6e8._۟ۤۥۦۧ() <= 0) {
              _u6e1u6e2u6e1u6e0._ۣۧ۟۠();
              i = u6e5u6e0u6e0u6e6._ۨۥ۠۟("\u06df\u06e1");
              continue;
            }
            // With 37 in the divisor static, as the ClickAction constructor may leave it, a
            // numerator between -36 and 36 gives quotient 0. The next state is then 56480, the
            // case that stores color.
            i = _u6dfu6e3u6e2u6e0u6df._ۣۤ۠ۥ / _u6dfu6e0u6e1u6e1u6e8._ۣ۟۟ۨۦ + 56480;
            continue;
          case 1746756:
            return;
        }
      }
    }

    public String getColor() {
      return color;
    }

    public String getKeyword() {
      return keyword;
    }

    public String getType() {
      return type;
    }

    public String getValue() {
      return value;
    }

    public boolean isUnderline() {
      return underline;
    }

    public void setColor(String color) {
      for (int i = _u6e2u6e6u6dfu6e4._ۧۤۥۧ("\u06e4\u06e7\u06df"); ; ) {
        switch (i) {
          case 1751740:
            this.color = color;
            // The test is the first static minus the second less 9668. At or below zero a static
            // call runs, and this method's start string goes to a different static method.
            if (_u6e2u6e6u6dfu6e4.ۥۧ۠۠ - (_u6e0u6dfu6e2u6e7._ۧۥۢ - 9668) <= 0) {
              _u6dfu6e2u6e0u6e2u6e6._۟ۤۢۧ۟();
              i = _u6dfu6e1u6e8u6e4u6df._ۢ۠ۤۢ("\u06e4\u06e7\u06df");
              continue;
            }
            i = (_u6dfu6e4u6e5u6e5u6e0._۟ۧۧ۟ۨ ^ _u6dfu6dfu6e8u6e6u6e4._ۣۤۡۨ) + 1750637;
            continue;
          case 1751587:
            // Case 1751587 only routes. Its fallback squares one static and adds 1750956.
            i = _u6e2u6e6u6dfu6e4.ۥۧ۠۠ % (_u6e1u6e2u6e8u6e0._ۣۣ۟ۢ۟ % 168) >= 0
                ? _u6dfu6e7u6e1u6dfu6e6._ۣۨۦۥ("\u06df\u06e6\u06e4")
                : _u6dfu6e0u6dfu6e5u6e1.ۦ۟۠ۢ * _u6dfu6e0u6dfu6e5u6e1.ۦ۟۠ۢ + 1750956;
            continue;
          case 1750569:
            return;
        }
      }
    }

    public void setKeyword(String keyword) {
      for (int i = u6e6u6e0u6e3u6e7._ۢۧۦۧ("\u06e6\u06e3\u06e1"); ; ) {
        switch (i) {
          case 1746941:
            // The divisor -1303 is a nonzero constant, so the test fails when the product is zero.
            // That happens, for example, when the first static is 0 or the second lies between
            // -1302 and 1302.
            if (_u6dfu6e3u6e0u6e6u6e7._۟ۥۨۦۣ * (_u6dfu6e0u6e8u6e6u6e1._ۣۨ۠ۤ / -1303) != 0) {
              // The 22 written here feeds ClickAction.setDismiss, ClickAction.setType and the
              // fallback of the outer setShow.
              _u6dfu6e7u6e1u6dfu6e6._ۤۢۥ۠ = 22;
              i = _u6e7u6e3u6e0u6e1._۠ۨۢۢ("\u06df\u06e8\u06e2");
              continue;
            }
            i = (_u6e2u6e7u6e2.ۥۦۣۥ ^ _u6e2u6e6u6dfu6e4.ۥۧ۠۠) + 1753468;
            continue;
          case 1753540:
            this.keyword = keyword;
            if (_u6dfu6e6u6e6u6e5u6e1._ۧۧۢۦ() >= 0) {
              i = _u6e7u6e3u6e0u6e6._ۣۥ۟۠("\u06df\u06e7\u06e5");
              continue;
            }
            i = _u6e7u6e3u6e0u6e1._۠ۨۢۢ("\u06e8\u06e8\u06e4");
            continue;
          case 1755620:
            return;
        }
      }
    }

    public void setType(String type) {
      for (int i = _u6dfu6e3u6e0u6e6u6e7._۟ۧۢۨۨ("\u06e7\u06e8\u06e1"); ; ) {
        switch (i) {
          case 1750750:
            // Case 1750750 only routes: the difference of two statics plus 1754813.
            i = u6e5u6e8u6dfu6e6._۟ۦ۟ۡۧ - _u6dfu6e3u6dfu6e6u6e6._۠ۧۡۧ + 1754813;
            continue;
          case 1748827:
            return;
          case 1754656:
            this.type = type;
            // The next state is the product of two statics plus 1744691.
            i = _u6dfu6e3u6e0u6e6u6e7._۟ۥۨۦۣ * _u6e1u6e7u6e7._ۣۡ۟ۨ + 1744691;
            continue;
        }
      }
    }

    public void setUnderline(boolean underline) {
      for (int i = _u6dfu6e0u6e7u6e3u6e3._ۤۦۧۧ("\u06df\u06e7\u06e2"); ; ) {
        switch (i) {
          case 1746784:
            {
              String s;
              // The divisor XORs a static with 0x1717. With 29 there, as setValue may leave it,
              // the divisor is 0x170A, so 32 divided by it is 0 and the else branch runs.
              if (_u6e0u6e1u6e5u6e3._ۣ۟۟ۤۨ / (_u6dfu6e3u6e0u6e4u6e3._ۤۡۧۡ ^ 0x1717) != 0) {
                _u6e2u6e3u6e4u6e1._۟ۡ۠ۤۥ = 65;
                s = "\u06e4\u06e2\u06e2";
              } else {
                s = "\u06df\u06e7\u06e2";
              }
              i = _u6dfu6e1u6e8u6e4u6df._ۢ۠ۤۢ(s);
              continue;
            }
          case 1746938:
            this.underline = underline;
            // Reads the static that the model constructor sets to 72. With 72 the test 72 <= 0
            // fails and the second string is chosen.
            i = _u6dfu6e3u6e0u6e6u6e7._۟ۧۢۨۨ(_u6dfu6e6u6dfu6e1u6e2._ۤۡۥۦ <= 0
                ? "\u06df\u06e2\u06e3" : "\u06e3\u06e7\u06e5");
            continue;
          case 1750785:
            return;
        }
      }
    }

    public void setValue(String value) {
      for (int i = _u6e0u6e1u6e5u6e3._۟۟ۦۥۤ("\u06e8\u06e0\u06e7"); ; ) {
        switch (i) {
          case 1755375:
            this.value = value;
            // The product of two statics is XORed with 0xffe55da3 to give the next state.
            i = u6e5u6e0u6e0u6e6._۟ۦۦۣۢ * _u6e7u6e3u6e0u6e1._ۤۥۤۥ ^ 0xffe55da3;
            continue;
          case 1753448:
            {
              // % binds before |, and -7476 is a nonzero constant. The true branch writes 29 into
              // the static it just read, so the next call tests 29 % -7476 = 29 ORed with the
              // first static.
              if ((_u6e1u6e2u6e1u6e0._ۢۤ۟ۡ | _u6dfu6e3u6e0u6e4u6e3._ۤۡۧۡ % -7476) >= 0) {
                _u6dfu6e3u6e0u6e4u6e3._ۤۡۧۡ = 29;
                i = _u6dfu6e0u6e8u6e6u6e1._ۧ۠ۦۤ("\u06df\u06e5\u06e1");
                continue;
              }
              i = _u6e7u6e0u6e2u6e6._ۡۡ۟ۧ + _u6dfu6e1u6e4u6e6u6df._ۣۣۤ۟ + 1755415;
              continue;
            }
          case 1751587:
            return;
        }
      }
    }
  }
}
