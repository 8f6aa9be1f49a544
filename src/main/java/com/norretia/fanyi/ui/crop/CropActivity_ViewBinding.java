/*
 * Connects CropActivity's three view fields to views in its layout by id and clears them again on
 * unbind. One binder holds one activity, and unbind can run only once.
 */
package com.norretia.fanyi.ui.crop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.crop.weight.CropImageView;
import com.norretia.fanyi.ui.crop.weight.ImageViewTouch;
import com.norretia.fanyi.widget.TitleBar;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  public CropActivity_ViewBinding(CropActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'mainImage'", ImageViewTouch.class);
    target.imgCrop = Utils.findRequiredViewAsType(source, R.id.img_crop, "field 'imgCrop'", CropImageView.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mainImage = null;
    target.imgCrop = null;
  }
}
