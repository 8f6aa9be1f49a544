/*
 * Configures Glide's caches when Glide starts up. The memory cache and bitmap pool get twice the
 * sizes that MemorySizeCalculator computes with three screens of bitmap pool. Images are cached on
 * disk, up to 100 MiB, in the directory FileUtil returns.
 */
package com.norretia.fanyi.common;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.norretia.fanyi.util.FileUtil;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        //不解析Manifest配置
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3).build();
        int memory = calculator.getMemoryCacheSize();
        int bitMap = calculator.getBitmapPoolSize();
        // The doubling is done in double and cast back to int, so 20,000,000 becomes 40,000,000,
        // and a product above Integer.MAX_VALUE is clamped to it.
        builder.setMemoryCache(new LruResourceCache((int) (memory * 2.0)));
        builder.setBitmapPool(new LruBitmapPool((int) (bitMap * 2.0)));
        builder.setDiskCache(new DiskLruCacheFactory(FileUtil.getPicCacheDirectory(context),100*1024*1024));
    }
}
