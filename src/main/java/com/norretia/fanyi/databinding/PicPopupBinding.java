/*
 * Wraps the pic_popup layout, exposing its root LinearLayout and the two ImageViews. The inflate
 * overloads inflate detached, optionally attach, and hand the root to bind, which looks up img_pic
 * then img_take_pic and throws on the first one missing rather than returning a partial holder.
 */
package com.norretia.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.fanyi.R;

/**
 * Holds the two choices of pic_popup. Both must be present for bind to succeed.
 */
public final class PicPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgTakePic;

  private PicPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPic,
      @NonNull ImageView imgTakePic) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.imgTakePic = imgTakePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pic_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      // Checked only after img_pic is found, so when both are absent the error names img_pic.
      id = R.id.img_take_pic;
      ImageView imgTakePic = rootView.findViewById(id);
      if (imgTakePic == null) {
        break missingId;
      }

      return new PicPopupBinding((LinearLayout) rootView, imgPic, imgTakePic);
    }
    // id still holds the last looked-up id, the one that was missing, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
