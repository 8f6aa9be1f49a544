/*
 * Connects ADCloseModeActivity to its views via ButterKnife. The constructor looks up the title
 * and the two option rows by id and stores them in the activity's fields. It gives the rows and
 * the back button click listeners that forward to onViewClicked. unbind undoes all of this exactly
 * once.
 */
package com.norretia.fanyi.ui.ad.no_ad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretia.fanyi.R;

public class ADCloseModeActivity_ViewBinding implements Unbinder {
  private ADCloseModeActivity target;

  private View imgBackView;

  private View llVipView;

  private View llStoreView;

  public ADCloseModeActivity_ViewBinding(ADCloseModeActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ADCloseModeActivity_ViewBinding(final ADCloseModeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent; the message names the field or method that
    // needed it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // a double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, so only this reference is kept, for removing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADCloseModeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.llVip = null;
    target.llStore = null;

    // Removing the listeners stops the views from keeping the finished activity reachable through
    // the closures.
    llVipView.setOnClickListener(null);
    llVipView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
