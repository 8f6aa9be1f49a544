/*
 * The payment screen for one membership plan. The plan comes in as an Intent extra and its name
 * and price are shown. The user toggles between the two pay ways, which updates payWay and both
 * check icons. Pay hands the plan's gid and price to PayClient, which reports back through a
 * callback.
 */
package com.norretia.fanyi.ui.ad.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.PayClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;
import com.norretia.fanyi.ui.ad.entity.VipGroupEntity;

import java.text.DecimalFormat;

/**
 * 支付方式：显示所选套餐和价格，选择支付宝或微信后交给支付服务。
 */
public class PayModeActivity extends BaseActivityButterKnife {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;

    private VipGroupEntity.VipBean vipBean;
    /**
     * Alipay is the default until the user picks WeChat; initHeaderView sets it again to draw the
     * icons.
     */
    private int payWay = PayClient.WAY_ALIPAY;

    @Override
    protected int getLayoutRes() {
        return R.layout.pay_mode_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        tvTitle.setText(R.string.pay_title_screens);

        // Expects a VipBean under "data", as put by the caller; name and price are read straight
        // from it.
        vipBean = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        tvName.setText(vipBean.getName());
        // "0.##" drops trailing zeros: 30.0 shows as ¥30 and 19.90 as ¥19.9.
        tvPrice.setText("¥" + new DecimalFormat("0.##").format(vipBean.getJiage()));
        setPayWay(PayClient.WAY_ALIPAY);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    /**
     * Both icons are set on every call, so exactly one shows as chosen.
     */
    private void setPayWay(int way) {
        payWay = way;
        imgAlipay.setImageResource(way == PayClient.WAY_ALIPAY ? R.drawable.ic_chose_s : R.drawable.ic_chose);
        imgWechat.setImageResource(way == PayClient.WAY_WECHAT ? R.drawable.ic_chose_s : R.drawable.ic_chose);
    }

    private void pay() {
        // On success a toast shows and the page closes. On failure it stays open, so the user can
        // switch method and try again.
        PayClient.pay(this, payWay, vipBean.getGid(), vipBean.getJiage(), (paid, msg) -> {
            if (paid) {
                showShortToast("支付成功");
                finish();
            } else {
                showShortToast("支付未成功，会员未开通");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.ll_alipay, R.id.ll_wechat, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_alipay:
                setPayWay(PayClient.WAY_ALIPAY);
                break;
            case R.id.ll_wechat:
                setPayWay(PayClient.WAY_WECHAT);
                break;
            case R.id.tv_pay:
                pay();
                break;
            default:
                break;
        }
    }
}
