/*
 * Wraps the permission popup's root together with its llPermission container, both LinearLayouts,
 * with the container found once by id. inflate builds the tree and bind resolves that single
 * child, throwing with its resource name if it is absent.
 */
package com.norretia.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.fanyi.R;

/**
 * View binding for R.layout.permission_pop.
 */
public final class PermissionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPermission;

  /**
   * Private, so the only way to get an instance is through bind, after the lookup below has
   * succeeded.
   */
  private PermissionPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPermission) {
    this.rootView = rootView;
    this.llPermission = llPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; attaching happens below only on request, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.permission_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_permission;
      LinearLayout llPermission = rootView.findViewById(id);
      if (llPermission == null) {
        break missingId;
      }

      // rootView and llPermission are different views: the cast applies to the root, which must
      // itself be a LinearLayout or ClassCastException is thrown.
      return new PermissionPopBinding((LinearLayout) rootView, llPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
