/*
 * A popup at the top of the screen listing one row per permission. initContentView supplies the
 * layout and onViewCreated binds it. Because binding is assigned only there yet used in the
 * constructor right after super(context), both callbacks must have run by the time super returns.
 * The constructor then inflates a row for each entity.
 */
package com.norretia.fanyi.ui.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BasePop;
import com.norretia.fanyi.databinding.PermissionItemBinding;
import com.norretia.fanyi.databinding.PermissionPopBinding;

import java.util.List;

/**
 * 系统申请权限时，在屏幕上方说明每项权限的用途。
 */
public class PermissionPop extends BasePop {
    PermissionPopBinding binding;

    public PermissionPop(Context context, List<PermissionEntity> list) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (PermissionEntity entity : list) {
            // Inflating with attachToParent true appends each row to llPermission in list order.
            // An empty list leaves the panel with no rows.
            PermissionItemBinding item = PermissionItemBinding.inflate(inflater, binding.llPermission, true);
            item.tvName.setText(entity.getName());
            item.tvDesc.setText(entity.getDesc());
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        // Binds the content view set in initContentView. The constructor's loop depends on this
        // assignment.
        binding = PermissionPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.permission_pop));
        setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackground(0);
    }

    @Override
    protected void initView() {

    }
}
