package app.account.register;

import app.account.profile.contract.ProfileContract;
import app.common.Presenter;

public interface RegisterPresenter extends Presenter<RegisterView> {
    /**
     * body is the JSON request text. The fragment passes its stored cookies as auth_id.
     */
    void register(String auth_id, String body, ProfileContract.RegisterCallback callback);
}
