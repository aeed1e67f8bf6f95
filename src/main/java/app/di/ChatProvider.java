package app.di;

import javax.inject.Provider;

public class ChatProvider implements Provider<Object> {
    public final AppComponent owner;

    public ChatProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Every get call yields a new object; none is reused.
        return owner.new ChatImpl(null);
    }
}
