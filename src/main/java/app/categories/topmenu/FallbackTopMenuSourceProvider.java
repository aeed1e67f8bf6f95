package app.categories.topmenu;

public final class FallbackTopMenuSourceProvider implements p.a.a {
    public final p.a.a<TopMenuSource> primarySourceProvider,
    fallbackSourceProvider;

    public  FallbackTopMenuSourceProvider( p.a.a<TopMenuSource> primarySourceProvider , p.a.a<TopMenuSource> fallbackSourceProvider){
    this.primarySourceProvider = primarySourceProvider;
    this.fallbackSourceProvider = fallbackSourceProvider;
    }


    @Override
    public Object get(){
        // Each get() builds a new source from fresh provider results; nothing is cached.
        return new FallbackTopMenuSource(primarySourceProvider.get(), fallbackSourceProvider.get());
    }
}
