package app.di;

import javax.inject.Provider;

public class LoginProvider implements Provider<Object> {
    public final AppComponent owner;

    public LoginProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns a distinct object on every call; nothing is reused.
        return owner.new LoginImpl(null);
    }
}
