/*
 * Configures Glide for the app: it keeps reading Glide modules declared in the manifest and gives
 * Glide a 100 MiB disk cache in the app's internal cache directory in place of Glide's default.
 */
package ir.talneto.gajmarket.data;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GajMarketGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache in the app's internal cache folder.
        int cacheSize = 100 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize));
    }
}
