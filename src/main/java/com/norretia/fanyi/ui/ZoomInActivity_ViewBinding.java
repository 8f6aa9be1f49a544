/*
 * Wires ZoomInActivity's views by id: tv_content is stored in the activity's tvContent field, and
 * a debounced click on tv_back calls onViewClicked. unbind undoes both and may run only once.
 */
package com.norretia.fanyi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretia.fanyi.R;

public class ZoomInActivity_ViewBinding implements Unbinder {
  private ZoomInActivity target;

  private View view7f080312;

  public ZoomInActivity_ViewBinding(ZoomInActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZoomInActivity_ViewBinding(final ZoomInActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view7f080312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZoomInActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view7f080312.setOnClickListener(null);
    view7f080312 = null;
  }
}
