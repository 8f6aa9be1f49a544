/*
 * Gives typed access to the login screen's views: the container and title frames, the name and
 * password fields, the back and privacy images and five text views. Callers either inflate it or
 * bind an existing tree; bind looks up each id in field order and stops at the first one absent,
 * so the thrown message names exactly one missing view. getRoot returns the root view that a
 * screen uses as its content.
 */
package com.norretia.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.fanyi.R;

/**
 * View binding for R.layout.login_activity. Every field is a required view, so bind() throws
 * instead of leaving any field null.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * The root itself; getRoot returns this same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgPrivate, @NonNull TextView tvForget,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivate, @NonNull TextView tvRegister,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etName = etName;
    this.etPwd = etPwd;
    this.flTitle = flTitle;
    this.imgBack = imgBack;
    this.imgPrivate = imgPrivate;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvPrivate = tvPrivate;
    this.tvRegister = tvRegister;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Otherwise it only supplies layout
    // params.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps the inflated view as
      // the root handed to bind; inflating with attach set would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: container is
      // checked first and tv_user last.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_private;
      ImageView imgPrivate = rootView.findViewById(id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new LoginActivityBinding((LinearLayout) rootView, container, etName, etPwd, flTitle,
          imgBack, imgPrivate, tvForget, tvLogin, tvPrivate, tvRegister, tvUser);
    }
    // getResourceName turns the numeric id back into a package:id/entry name such as one ending in
    // id/et_pwd, so the error names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout change that drops one of these ids makes every bind call fail here, before any
    // field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
