package app.di;

import javax.inject.Provider;

public class TicketProvider implements Provider<Object> {
    public final AppComponent.UserInformationSubcomponentImpl owner;

    public TicketProvider(AppComponent.UserInformationSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The inner instance keeps owner reachable while it is in use.
        return owner.new TicketImpl(null);
    }
}
