/*
 * Binds the from_pop layout: one plain View and six TextViews under a LinearLayout root. The
 * inflate overloads create the tree and delegate to bind, which resolves the seven children by id
 * in declaration order and throws on the first absent one, naming it in the message.
 */
package com.norretia.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.fanyi.R;

public final class FromPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View rather than a subclass, so the layout may use any view type for ling_google
   * without bind failing on a cast.
   */
  @NonNull
  public final View lingGoogle;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvZoom;

  private FromPopBinding(@NonNull LinearLayout rootView, @NonNull View lingGoogle,
      @NonNull TextView tvBaidu, @NonNull TextView tvCopy, @NonNull TextView tvDel,
      @NonNull TextView tvGoogle, @NonNull TextView tvQq, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.lingGoogle = lingGoogle;
    this.tvBaidu = tvBaidu;
    this.tvCopy = tvCopy;
    this.tvDel = tvDel;
    this.tvGoogle = tvGoogle;
    this.tvQq = tvQq;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FromPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FromPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still letting it apply the parent's layout
    // params to the root; attachToParent is honoured afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.from_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FromPopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ling_google;
      View lingGoogle = rootView.findViewById(id);
      if (lingGoogle == null) {
        break missingId;
      }

      id = R.id.tv_baidu;
      // Each result is assigned to its declared type, so a view found under the right id but not a
      // TextView makes bind throw ClassCastException rather than the missing-view error.
      TextView tvBaidu = rootView.findViewById(id);
      if (tvBaidu == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      // If only tv_zoom is absent, the six earlier lookups pass and the message names tv_zoom;
      // when several are absent, only the earliest in this order is reported.
      id = R.id.tv_zoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      return new FromPopBinding((LinearLayout) rootView, lingGoogle, tvBaidu, tvCopy, tvDel,
          tvGoogle, tvQq, tvZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
