/*
 * Provider that pairs the two injected sources into a new FallbackTopMenuSource on each get(). The
 * first source is asked first, so swapping the constructor arguments changes which source answers.
 */
package app.categories.topmenu;

public final class FallbackTopMenuSourceProvider implements javax.inject.Provider {
    public final javax.inject.Provider<TopMenuSource> primarySourceProvider,
    fallbackSourceProvider;

    public  FallbackTopMenuSourceProvider( javax.inject.Provider<TopMenuSource> primarySourceProvider , javax.inject.Provider<TopMenuSource> fallbackSourceProvider){
    this.primarySourceProvider = primarySourceProvider;
    this.fallbackSourceProvider = fallbackSourceProvider;
    }


    @Override
    public Object get(){
        return new FallbackTopMenuSource(primarySourceProvider.get(), fallbackSourceProvider.get());
    }
}
