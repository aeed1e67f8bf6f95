package app.account.register;

import app.account.profile.contract.ProfileContract;
import app.common.Presenter;

public interface RegisterPresenter extends Presenter<RegisterView> {
    /**
     * body is the JSON request text; cookies are the fragment's stored cookies.
     */
    void register(String cookies, String body, ProfileContract.RegisterCallback callback);
}
