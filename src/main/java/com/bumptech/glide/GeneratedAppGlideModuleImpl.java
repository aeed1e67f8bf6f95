/*
 * Forwards Glide's generated-module calls to one GajMarketGlideModule, made in the constructor.
 * Options, component registration and the manifest-parsing flag all come from that module. No
 * library module is excluded. ImageRequestManager's constructor serves as the factory, so every
 * RequestManager Glide hands out is an ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.base.ImageRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import ir.talneto.gajmarket.data.GajMarketGlideModule;

/**
 * What Glide's annotation processor writes for the app's module (this build runs no processor):
 * Glide finds the app's GajMarketGlideModule through this class, by name, and makes its request
 * managers ImageRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GajMarketGlideModule appGlideModule;

    /**
     * The context is not used, because the app module is built with no arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GajMarketGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
