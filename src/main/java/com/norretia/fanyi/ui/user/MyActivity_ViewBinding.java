/*
 * Binds MyActivity's views by id and sends clicks on six views to its onViewClicked(View). Five
 * view fields are assigned on the activity. Each clickable view is also kept here so that unbind()
 * can remove its listener. unbind() may run only once, and a second call throws.
 */
package com.norretia.fanyi.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretia.fanyi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a repeated unbind is detected.
   */
  private MyActivity target;

  /**
   * The clickable views are kept only so their listeners can be cleared in unbind().
   */
  private View flVipView;

  private View llNoAdView;

  private View rlLoginView;

  private View llFeedbackView;

  private View llAboutView;

  private View imgBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is missing or has the wrong type, and the quoted
    // text names the field or method in that error.
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_vip, "field 'flVip' and method 'onViewClicked'");
    target.flVip = Utils.castView(view, R.id.fl_vip, "field 'flVip'", FrameLayout.class);
    flVipView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap dispatches once
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_ad, "field 'llNoAd' and method 'onViewClicked'");
    target.llNoAd = Utils.castView(view, R.id.ll_no_ad, "field 'llNoAd'", LinearLayout.class);
    llNoAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_login has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Clearing target first makes any later call fail with the exception above.
    MyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the activity's view fields so they no longer hold the views after unbinding.
    target.imgUserHead = null;
    target.tvName = null;
    target.container = null;
    target.flVip = null;
    target.llNoAd = null;

    // Removing the listeners drops the references to target held by the anonymous click handlers.
    flVipView.setOnClickListener(null);
    flVipView = null;
    llNoAdView.setOnClickListener(null);
    llNoAdView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
