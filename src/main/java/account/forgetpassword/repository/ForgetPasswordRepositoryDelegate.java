/*
 * Singleton that forwards each of the three calls unchanged to an injected
 * ForgetPasswordRepository, giving the presenter a concrete class to depend on. The constructor
 * rejects a null target, so a bad binding fails when the delegate is created rather than on first
 * use.
 */
package account.forgetpassword.repository;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.internal.Preconditions;

@Singleton
public class ForgetPasswordRepositoryDelegate implements ForgetPasswordRepository {

    public final ForgetPasswordRepository repository;

    @Inject
    public ForgetPasswordRepositoryDelegate(ForgetPasswordRepository repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }


    @Override
    public void login(String url, LoginCallback callback, String body) {

        repository.login(url, callback, body);
    }

    @Override
    public void verifyCode(String url, VerifyCallback callback, String body) {
        repository.verifyCode(url, callback, body);
    }

    @Override
    public void requestRecovery(String url, RecoveryCallback callback, String body) {
        repository.requestRecovery(url, callback, body);
    }
}
