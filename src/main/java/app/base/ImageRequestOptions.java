/*
 * Narrows Glide's RequestOptions so that every chained option call returns ImageRequestOptions.
 * Each override calls the superclass method and casts its result, which succeeds as long as the
 * superclass returns this object or a clone of it. ImageRequestManager.setRequestOptions uses
 * applyOptions to convert options of any other type, and ImageRequestBuilder's own transform
 * comment points back to transform here.
 */
package app.base;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    //================RequestOptions===============//
    public ImageRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // Called on a fresh instance by ImageRequestManager.setRequestOptions to turn options of
        // another type into this class.
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * Makes the same superclass call as applyOptions; values set on other overwrite this object's.
     */
    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    // Marks these options as locked
    @Override
    public ImageRequestOptions lock() {
        // Once locked, Glide throws on further changes unless autoClone was called, so lock only
        // after the defaults are fully configured.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public ImageRequestOptions autoClone() {
        // After this, a change to locked options goes to a clone that is returned instead of
        // throwing, so callers must keep the returned object.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        // Applied only when the decoded type has a matching transformation; otherwise it is
        // skipped without error.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Must lie between 0 and 1; e.g. 0.5f on a 300x200 target decodes at 150x100.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageRequestOptions signature(Key key) {
        // Changing the key for the same model changes the cache key and forces a fresh load.
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        // When true this request bypasses the memory cache, both for reads and writes.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // The transformation is required (not optional).
        return (ImageRequestOptions) super.transform(transformation);
    }

    //====================End===================
}
