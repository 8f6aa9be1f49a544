/*
 * Binds the views of the activity_main_2 layout, whose root is a MainFrameLayout, to typed
 * non-null fields. inflate builds the layout and passes the root to bind, and bind can also wrap a
 * view inflated elsewhere. bind finds each required child by ID in a fixed order and throws
 * NullPointerException naming the first absent one, so a returned binding holds every view.
 * flContent is not looked up: it is the root itself, so flContent and getRoot() return the same
 * object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.fanyi.R;
import com.norretia.fanyi.widget.MainFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor.
 */
public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final MainFrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final MainFrameLayout flContent;

  @NonNull
  public final ImageView imgChosePic;

  @NonNull
  public final ImageView imgChoseTakePic;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgMy;

  @NonNull
  public final ImageView imgNoAd;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final ImageView imgVoiceAnimation;

  @NonNull
  public final ImageView imgVoiceOrKeyboard;

  @NonNull
  public final LinearLayout llChose;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llLanguage;

  /**
   * bind assigns this view to a FrameLayout, so a view of another type under ll_voice_animation
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout llVoiceAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up under the camel-case ID refreshLayout, unlike the snake-case IDs of the other views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  private ActivityMain2Binding(@NonNull MainFrameLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText etInput, @NonNull MainFrameLayout flContent,
      @NonNull ImageView imgChosePic, @NonNull ImageView imgChoseTakePic,
      @NonNull ImageView imgInfo, @NonNull ImageView imgMy, @NonNull ImageView imgNoAd,
      @NonNull ImageView imgPic, @NonNull ImageView imgVoice, @NonNull ImageView imgVoiceAnimation,
      @NonNull ImageView imgVoiceOrKeyboard, @NonNull LinearLayout llChose,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llLanguage,
      @NonNull FrameLayout llVoiceAnimation, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvFrom, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.container = container;
    this.etInput = etInput;
    this.flContent = flContent;
    this.imgChosePic = imgChosePic;
    this.imgChoseTakePic = imgChoseTakePic;
    this.imgInfo = imgInfo;
    this.imgMy = imgMy;
    this.imgNoAd = imgNoAd;
    this.imgPic = imgPic;
    this.imgVoice = imgVoice;
    this.imgVoiceAnimation = imgVoiceAnimation;
    this.imgVoiceOrKeyboard = imgVoiceOrKeyboard;
    this.llChose = llChose;
    this.llInput = llInput;
    this.llLanguage = llLanguage;
    this.llVoiceAnimation = llVoiceAnimation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public MainFrameLayout getRoot() {
    // Returns the MainFrameLayout type rather than View, so callers can use its own methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the root's layout_ attributes, so whoever attaches the
    // view later must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params and the addView
    // below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_main_2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Records the ID being searched, so that after a break it identifies the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and the constructor
    // is reached only if all twenty lookups find their views.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_input;
      // findViewById checks the root and then its descendants in order and returns the first
      // match, so if the layout repeats an ID, only the first view with it is bound.
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      // No lookup and no id update happen here: the root is taken as flContent, so a root that is
      // not a MainFrameLayout throws ClassCastException at this cast, before any later lookup
      // runs.
      MainFrameLayout flContent = (MainFrameLayout) rootView;

      id = R.id.img_chose_pic;
      ImageView imgChosePic = rootView.findViewById(R.id.img_chose_pic);
      if (imgChosePic == null) {
        break missingId;
      }

      id = R.id.img_chose_take_pic;
      ImageView imgChoseTakePic = rootView.findViewById(R.id.img_chose_take_pic);
      if (imgChoseTakePic == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(R.id.img_info);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_my;
      ImageView imgMy = rootView.findViewById(R.id.img_my);
      if (imgMy == null) {
        break missingId;
      }

      id = R.id.img_no_ad;
      ImageView imgNoAd = rootView.findViewById(R.id.img_no_ad);
      if (imgNoAd == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(R.id.img_pic);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = rootView.findViewById(R.id.img_voice);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.img_voice_animation;
      ImageView imgVoiceAnimation = rootView.findViewById(R.id.img_voice_animation);
      if (imgVoiceAnimation == null) {
        break missingId;
      }

      id = R.id.img_voice_or_keyboard;
      ImageView imgVoiceOrKeyboard = rootView.findViewById(R.id.img_voice_or_keyboard);
      if (imgVoiceOrKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_chose;
      LinearLayout llChose = rootView.findViewById(R.id.ll_chose);
      if (llChose == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(R.id.ll_input);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = rootView.findViewById(R.id.ll_language);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_voice_animation;
      FrameLayout llVoiceAnimation = rootView.findViewById(R.id.ll_voice_animation);
      if (llVoiceAnimation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(R.id.tv_from);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(R.id.tv_to);
      if (tvTo == null) {
        break missingId;
      }

      // rootView already passed the same cast for flContent, so this cast cannot fail here.
      return new ActivityMain2Binding((MainFrameLayout) rootView, container, etInput, flContent,
          imgChosePic, imgChoseTakePic, imgInfo, imgMy, imgNoAd, imgPic, imgVoice,
          imgVoiceAnimation, imgVoiceOrKeyboard, llChose, llInput, llLanguage, llVoiceAnimation,
          recyclerView, refreshLayout, scrollView, tvFrom, tvTo);
    }
    // The full resource name, such as package:id/tv_to, goes into the message so the layout's
    // missing view can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
