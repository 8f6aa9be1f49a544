/*
 * Binds the from_item layout, whose root LinearLayout is also exposed as llFrom, together with its
 * tv_from TextView. inflate builds the tree and bind finds tv_from by id, throwing with the
 * resource name if it is absent.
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

public final class FromItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final TextView tvFrom;

  private FromItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFrom,
      @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.llFrom = llFrom;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FromItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FromItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.from_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FromItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // llFrom is not looked up: it is the root cast to LinearLayout, so it can never be reported
      // missing, and getRoot() and llFrom return the same object.
      LinearLayout llFrom = (LinearLayout) rootView;

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      return new FromItemBinding((LinearLayout) rootView, llFrom, tvFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
