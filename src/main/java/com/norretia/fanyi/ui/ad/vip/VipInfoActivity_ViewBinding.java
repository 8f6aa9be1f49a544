/*
 * Connects VipInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id, assigns the typed views to the activity's fields and routes clicks
 * on the buy and back views to onViewClicked. unbind undoes this once, clearing the fields and
 * detaching both listeners.
 */
package com.norretia.fanyi.ui.ad.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretia.fanyi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipInfoActivity_ViewBinding implements Unbinder {
  private VipInfoActivity target;

  private View tvBuyView;
  private View imgBackView;

  public VipInfoActivity_ViewBinding(VipInfoActivity target) {
    // Binds against the window's decor view, so ids are looked up in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public VipInfoActivity_ViewBinding(final VipInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, naming the
    // field in the message.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipLeave = Utils.findRequiredViewAsType(source, R.id.tv_vip_leave, "field 'tvVipLeave'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // Both listeners forward to onViewClicked, which tells the buttons apart by view id. The
    // debouncing wrapper drops a second click that arrives while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    // The back button has no field, so only its view is kept, so that unbind can clear its
    // listener.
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
    VipInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.imgUserHead = null;
    target.tvName = null;
    target.tvVipLeave = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.imgVip = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.llBuy = null;

    // Removing the listeners stops the views from holding the activity through their callbacks.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
