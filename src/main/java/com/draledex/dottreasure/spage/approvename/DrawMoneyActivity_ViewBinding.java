/*
 * Connects DrawMoneyActivity's layout to its fields and click methods. The constructor looks up
 * each view id in source and assigns the four view fields. It then attaches debounced listeners
 * that forward clicks to the activity's five click methods. unbind undoes all of this by clearing
 * the fields and detaching every listener. It may be called only once.
 */
package com.draledex.dottreasure.spage.approvename;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class DrawMoneyActivity_ViewBinding<T extends DrawMoneyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297438;

  private View view2131296836;

  private View view2131297205;

  private View view2131296349;

  private View view2131296583;

  public DrawMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.card = finder.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
    View view;
    // tiedcard is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = finder.findRequiredView(source, R.id.tiedcard, "field 'tiedcard' and method 'clicktiedcard'");
    target.tiedcard = finder.castView(view, R.id.tiedcard, "field 'tiedcard'", LinearLayout.class);
    view2131297438 = view;
    // Debounced listeners filter rapid repeat taps, which keeps a double tap on commit from
    // sending two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicktiedcard(v);
      }
    });
    target.et_num = finder.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.moneynum = finder.findRequiredViewAsType(source, R.id.moneynum, "field 'moneynum'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.record, "method 'clickrecord'");
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickrecord(v);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "method 'clickall'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickall(v);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcommit(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared so it no longer holds views from the layout.
    target.card = null;
    target.tiedcard = null;
    target.et_num = null;
    target.moneynum = null;

    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    // Marks this binding as cleared for the guard above.
    this.target = null;
  }
}
