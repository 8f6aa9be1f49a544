package com.norretia.fanyi.ui.ad.ad;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.huawei.hms.ads.nativead.NativeAd;
import com.norretia.fanyi.ui.adapter.FromAdapter;
import com.norretia.fanyi.ui.adapter.ToAdapter;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * 聊天列表
 * Shows the chat's HistoryEntity bubbles (0 original text, 1 translation) and the list ads that
 * InfoListAD puts between them; each item picks its provider by what it is.
 */
public class ListAdapter extends BaseProviderMultiAdapter<Object> {

    public ListAdapter(List<Object> mData) {
        super(mData);
        addItemProvider(new FromAdapter());
        addItemProvider(new ToAdapter());
        HWAdAdapter hwAdAdapter = new HWAdAdapter();
        // A disliked Huawei ad leaves the list.
        hwAdAdapter.setOnNotify(position -> {
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
                notifyItemRemoved(position);
            }
        });
        addItemProvider(hwAdAdapter);
        addItemProvider(new CSJAdAdapter());
        addItemProvider(new GDTAdAdapter());
    }

    @Override
    protected int getItemType(List<?> data, int position) {
        Object item = data.get(position);
        if (item instanceof HistoryEntity) {
            return ((HistoryEntity) item).getType() == 0 ? 4 : 5;
        } else if (item instanceof NativeAd) {
            return 1;
        } else if (item instanceof TTNtExpressObject) {
            return 2;
        } else if (item instanceof NativeExpressADView) {
            return 3;
        }
        return 0;
    }

    /**
     * Releases the ads in the list; the owner clears the list afterwards.
     */
    public void destroy() {
        for (Object item : getData()) {
            if (item instanceof NativeAd) {
                ((NativeAd) item).destroy();
            } else if (item instanceof TTNtExpressObject) {
                ((TTNtExpressObject) item).destroy();
            } else if (item instanceof NativeExpressADView) {
                ((NativeExpressADView) item).destroy();
            }
        }
    }
}
