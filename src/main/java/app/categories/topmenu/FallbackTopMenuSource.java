package app.categories.topmenu;

/**
 * Asks the remote source first and the fallback source when no data is available.
 */
public class FallbackTopMenuSource implements TopMenuSource {

    public final TopMenuSource remoteSource;
    public final TopMenuSource fallbackSource;

    public FallbackTopMenuSource(TopMenuSource remoteSource, TopMenuSource fallbackSource) {
        this.remoteSource = remoteSource;
        this.fallbackSource = fallbackSource;
    }

    @Override
    public void loadTopMenus(String operatorCodeNewArch, TopMenuCallback callback) {
        // The operator code travels with the wrapper, so the fallback source is queried with the
        // same code.
        remoteSource.loadTopMenus(operatorCodeNewArch, new FallbackCallback(this, callback, operatorCodeNewArch));
    }

}
