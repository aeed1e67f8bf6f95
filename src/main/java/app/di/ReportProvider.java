package app.di;

import javax.inject.Provider;

public class ReportProvider implements Provider<Object> {
    public final AppComponent owner;

    public ReportProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Creates a new inner instance of owner on each call.
        return owner.new ReportImpl(null);
    }
}
