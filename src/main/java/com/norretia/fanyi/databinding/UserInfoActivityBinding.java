/*
 * Holds typed references to the views of user_info_activity so callers need no findViewById of
 * their own. inflate builds the layout and hands its root to bind, which looks each view up by id
 * in a fixed order, wraps the included toolbar in its own ToolbarIncludeBinding, and throws on the
 * first view it cannot find.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for R.layout.user_info_activity.
 */
public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgUserHead;

  /**
   * Wraps the included toolbar, so its img_back and tv_title are reached through this field rather
   * than directly.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVip;

  private UserInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgUserHead, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.imgUserHead = imgUserHead;
    this.includeToolbar = includeToolbar;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params from
    // one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block with id holding the first id that was not found, which the
    // message below reports.
    missingId: {
      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing img_back or tv_title throws from
      // ToolbarIncludeBinding.bind with that id, even if views of this layout checked later are
      // also missing; an include root that is not a FrameLayout fails there with
      // ClassCastException.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new UserInfoActivityBinding((LinearLayout) rootView, imgUserHead,
          binding_includeToolbar, tvLogout, tvName, tvTime, tvVip);
    }
    // getResourceName gives the id's full package:type/name form, so a missing tv_vip is reported
    // with a name ending in id/tv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
