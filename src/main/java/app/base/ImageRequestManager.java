/*
 * Replaces Glide's RequestManager so that every builder it hands out is an ImageRequestBuilder and
 * every options object it stores is an ImageRequestOptions. The asBitmap, asDrawable and load
 * overrides only narrow return types; the work is done in as and setRequestOptions.
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder from this manager is an ImageRequestBuilder; the casts in asBitmap,
        // asDrawable and load depend on it.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) as(Drawable.class);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    // Options of another type are copied into ImageRequestOptions before they are set
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // ImageRequestOptions go in unchanged; anything else, such as plain RequestOptions, is
        // copied first, so both branches store this subtype.
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            ImageRequestOptions options = new ImageRequestOptions();
            // A fresh instance is used so that only the values set on requestOptions end up in the
            // stored options.
            ImageRequestOptions imageRequestOptions = options.applyOptions(requestOptions);
            super.setRequestOptions(imageRequestOptions);
        }
    }
}
