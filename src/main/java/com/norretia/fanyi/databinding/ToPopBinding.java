/*
 * Wraps the to_pop layout, exposing its root LinearLayout and the copy, delete and zoom TextViews.
 * inflate creates the view tree and passes it to bind, which resolves tv_copy, tv_del and tv_zoom
 * in that order; any absent one throws NullPointerException, so a returned holder has all three.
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

/**
 * Holds the three views of to_pop. All three must be present for bind to succeed.
 */
public final class ToPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvZoom;

  private ToPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvDel, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvDel = tvDel;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, not by the inflater, so bind receives the popup
    // root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.to_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToPopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      // Each lookup overwrites id before testing, so the break leaves id on the missing view; with
      // tv_del and tv_zoom both absent the message names tv_del.
      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_zoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new ToPopBinding((LinearLayout) rootView, tvCopy, tvDel, tvZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
