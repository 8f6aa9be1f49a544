/*
 * Binds MainActivity's views with ButterKnife-style helpers. The constructor looks up each
 * required view by id, stores typed views into the activity's fields, and gives clickable views a
 * debouncing listener that forwards every click to target.onViewClicked(View), which tells views
 * apart by the View argument. References to the clicked views are kept here so unbind can detach
 * the listeners and null the activity's fields. Binding must happen after the layout is set, and
 * unbind may run only once.
 */
package com.norretia.fanyi.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretia.fanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 界面
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove the click listener from each view. Four of them (imgMy,
     * imgPic, imgChose, imgChoseTakePic) have no matching field on the activity.
     */
    private View tvFromRef;
    private View tvToRef;
    private View imgVoiceOrKeyboardRef;
    private View etInputRef;
    private View imgVoiceRef;
    private View imgInfoRef;
    private View llInputRef;
    private View imgNoAdRef;
    private View imgMyRef;
    private View imgPicRef;
    private View imgChoseRef;
    private View imgChoseTakePicRef;

    /**
     * Binds against the activity's decor view, so the layout must already be set or the required
     * lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call fails with its description text if the id is absent, and castView
     * fails if the view is not the stated type, so a layout change breaks binding at construction
     * rather than later.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
        target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
        tvFromRef = view;
        // The debouncing listener filters quick repeat taps. Every clickable view shares the same
        // target method, which must switch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onViewClicked'");
        target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
        tvToRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views that only need a field, not a click handler, use findRequiredViewAsType, and no
        // reference is kept for them.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.img_voice_or_keyboard, "field 'imgVoiceOrKeyboard' and method 'onViewClicked'");
        target.imgVoiceOrKeyboard = Utils.castView(view, R.id.img_voice_or_keyboard, "field 'imgVoiceOrKeyboard'", ImageView.class);
        imgVoiceOrKeyboardRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        etInputRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
        target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
        imgVoiceRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.llChose = Utils.findRequiredViewAsType(source, R.id.ll_chose, "field 'llChose'", LinearLayout.class);

        target.imgVoiceAnimation = Utils.findRequiredViewAsType(source, R.id.img_voice_animation, "field 'imgVoiceAnimation'", ImageView.class);

        target.llVoiceAnimation = Utils.findRequiredViewAsType(source, R.id.ll_voice_animation, "field 'llVoiceAnimation'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'onViewClicked'");
        target.imgInfo = Utils.castView(view, R.id.img_info, "field 'imgInfo'", ImageView.class);
        imgInfoRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);

        view = Utils.findRequiredView(source, R.id.ll_input, "field 'llInput' and method 'onViewClicked'");
        target.llInput = Utils.castView(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        llInputRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_no_ad, "field 'imgNoAd' and method 'onViewClicked'");
        target.imgNoAd = Utils.castView(view, R.id.img_no_ad, "field 'imgNoAd'", ImageView.class);
        imgNoAdRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);

        // Click-only binding: the view is required and wired to onViewClicked, but no activity
        // field receives it.
        view = Utils.findRequiredView(source, R.id.img_my, "method 'onViewClicked'");
        imgMyRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_pic, "method 'onViewClicked'");
        imgPicRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The id img_chose_pic is stored as imgChoseRef; the name differs from the id.
        view = Utils.findRequiredView(source, R.id.img_chose_pic, "method 'onViewClicked'");
        imgChoseRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_chose_take_pic, "method 'onViewClicked'");
        imgChoseTakePicRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes everything the constructor did, so any view bound above must also be cleared here.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity even if a later step fails.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree.
        target.tvFrom = null;
        target.tvTo = null;
        target.scrollView = null;
        target.recyclerView = null;
        target.imgVoiceOrKeyboard = null;
        target.etInput = null;
        target.imgVoice = null;
        target.refreshLayout = null;
        target.llChose = null;
        target.imgVoiceAnimation = null;
        target.llVoiceAnimation = null;
        target.imgInfo = null;
        target.container = null;
        target.llInput = null;
        target.imgNoAd = null;
        target.flContent = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // forwarding callback. Each reference is then nulled so this object holds no views.
        tvFromRef.setOnClickListener(null);
        tvFromRef = null;
        tvToRef.setOnClickListener(null);
        tvToRef = null;
        imgVoiceOrKeyboardRef.setOnClickListener(null);
        imgVoiceOrKeyboardRef = null;
        etInputRef.setOnClickListener(null);
        etInputRef = null;
        imgVoiceRef.setOnClickListener(null);
        imgVoiceRef = null;
        imgInfoRef.setOnClickListener(null);
        imgInfoRef = null;
        llInputRef.setOnClickListener(null);
        llInputRef = null;
        imgNoAdRef.setOnClickListener(null);
        imgNoAdRef = null;
        imgMyRef.setOnClickListener(null);
        imgMyRef = null;
        imgPicRef.setOnClickListener(null);
        imgPicRef = null;
        imgChoseRef.setOnClickListener(null);
        imgChoseRef = null;
        imgChoseTakePicRef.setOnClickListener(null);
        imgChoseTakePicRef = null;
    }
}
