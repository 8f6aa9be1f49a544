/*
 * Binds a layout consisting of a LinearLayout root and one TextView, tv_text. inflate builds the
 * tree and passes it to bind, which must find tv_text by id or throw with its resource name, so a
 * returned binding never holds a null field.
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

public final class JunkComJuheFanyiUiBoojtm12ActivityOdmwlb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkComJuheFanyiUiBoojtm12ActivityOdmwlb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComJuheFanyiUiBoojtm12ActivityOdmwlb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComJuheFanyiUiBoojtm12ActivityOdmwlb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False prevents the inflater from attaching while keeping the parent's layout params;
    // attaching is done next by addView and only when requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.junk_com_norretia_fanyi_ui_boojtm12_activity_odmwlb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComJuheFanyiUiBoojtm12ActivityOdmwlb1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // This is the only lookup, so reaching the error path always means tv_text was absent, and
      // the message names it.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new JunkComJuheFanyiUiBoojtm12ActivityOdmwlb1Binding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
