/*
 * Implements the repository over Retrofit: each call builds an API proxy for the given base URL,
 * enqueues its POST and returns at once, then maps ApiCallback's six outcome hooks onto the
 * caller's callback. Login reduces success to its Set-Cookie header values, recovery to the parsed
 * ForgetPassword body, and verification reports through the SMS presenter's callback type. Server
 * errors on verification and recovery surface the first server message when one can be read.
 */
package account.forgetpassword.repository.remote;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

import account.forgetpassword.repository.ForgetPasswordRepository;
import app.forgetpassword.smsverify.SmsVerifyPresenter;
import app.network.ApiCallback;
import app.network.ApiClient;

@EverythingIsNonNull
public class RetrofitForgetPasswordRepository implements ForgetPasswordRepository {
    @Override
    public void login(String url, LoginCallback callback, String body) {
        // Built per call from url, so successive requests may target different base addresses.
        ForgetPasswordApi api = ApiClient.getRetrofit(url, true).create(ForgetPasswordApi.class);

        api.login(body).enqueue(new ApiCallback<JSONObject>() {
            @Override
            public void clientError(Response<?> response, ClientError error) {
                // Client and server errors both collapse to onHttpError carrying only the status
                // code; the parsed error objects are discarded.
                callback.onHttpError(response.code());
            }

            @Override
            public void networkError(IOException e) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError error) {
                callback.onHttpError(response.code());
            }

            @Override
            public void success(Response<JSONObject> response) {
                // Only the Set-Cookie values are kept and the JSON body is ignored; values()
                // yields an empty list, not null, when the header is absent.
                callback.onCookiesReceived(response.headers().values("Set-Cookie"));
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void unexpectedError(String t) {
                // The detail string t is discarded in favour of the fixed unexpected-error
                // message.
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }

    @Override
    public void verifyCode(String url, VerifyCallback callback, String body) {
        ForgetPasswordApi api = ApiClient.getRetrofit(url, true).create(ForgetPasswordApi.class);

        // Every hook casts callback to SmsVerifyPresenter.SmsVerifyCallbackImpl, so passing any
        // other VerifyCallback throws ClassCastException when the response arrives.
        api.verifyCode(body).enqueue(new ApiCallback<Void>() {
            // All client errors are reported as user-not-found.
            @Override
            public void clientError(Response<?> response, ClientError error) {
                ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onUserNotFound();
            }

            @Override
            public void networkError(IOException e) {
                ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError error) {
                // Same message extraction and fallback as the recovery call below.
                if (error != null) {
                    try {
                        ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onError(error.getData().getMessages().get(0).getMessage());
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void success(Response<Void> response) {
                ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onVerifySuccess();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onUnAuthorized();
            }

            @Override
            public void unexpectedError(String t) {
                ((SmsVerifyPresenter.SmsVerifyCallbackImpl) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }

    @Override
    public void requestRecovery(String url, RecoveryCallback callback, String body) {


        ForgetPasswordApi api = ApiClient.getRetrofit(url, true).create(ForgetPasswordApi.class);

        api.requestRecovery(body).enqueue(new ApiCallback<ForgetPassword>() {
            @Override
            public void clientError(Response<?> response, ClientError error) {
                // Client errors take the same failure path as an empty success body.
                callback.onRecoveryFailed();
            }

            @Override
            public void networkError(IOException e) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError error) {
                // Shows the first server message when present; a null error, missing data, an
                // empty message list or any exception while reading falls back to the fixed
                // message. A body with messages [] throws on get(0), is logged, and yields the
                // fallback.
                if (error != null) {
                    try {
                        callback.onError(error.getData().getMessages().get(0).getMessage());
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void success(Response<ForgetPassword> response) {
                // A 2xx reply with no parsed body counts as failure, so onRecoverySuccess always
                // receives a non-null ForgetPassword.
                if (response.body() != null) {
                    callback.onRecoverySuccess(response.body());
                } else {
                    callback.onRecoveryFailed();
                }
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void unexpectedError(String t) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

        });
    }
}
