/*
 * Sends a user's edited profile to the server and turns each outcome into a callback call.
 * submitEdit copies the set fields of the request model into a JSON object, wraps it as a UTF-8
 * JSON body, and enqueues it through EditUserInfoApi on a Retrofit instance built for the token.
 * The anonymous ApiCallback then maps each outcome to the caller's callback. For success and
 * client errors the callback must also be an EditUserInfoView, because those branches cast it to
 * one.
 */
package app.account.edit.remote;

import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationRequestModel;
import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationResponseModel;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ErrorUtil;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.ArrayList;

import app.account.edit.contract.EditUserInfoContract;
import app.account.information.edit.mvp.EditUserInfoView;
import app.network.ApiCallback;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class EditUserInfoRemoteDataSource implements EditUserInfoContract {
    @Override
    public void submitEdit(String token, EditUserInformationRequestModel requestModel, EditUserInfoCallback callback) {
        Retrofit retrofit = ApiClient.getRetrofit(token, false);

        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

        // Only non-empty fields are added, so a null or empty string leaves its key out of the
        // body instead of sending an empty value.
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestModel.getFirstName() != null && !requestModel.getFirstName().isEmpty())
                jsonObject.put("firstname", requestModel.getFirstName());

            if (requestModel.getLastName() != null && !requestModel.getLastName().isEmpty())
                jsonObject.put("lastname", requestModel.getLastName());

            if (requestModel.getGender() != null && !requestModel.getGender().isEmpty())
                jsonObject.put("gender", requestModel.getGender());

            if (requestModel.getNationalCode() != null && !requestModel.getNationalCode().isEmpty())
                jsonObject.put("nationalCode", requestModel.getNationalCode());

            if (requestModel.getDateOfBirth() != null && !requestModel.getDateOfBirth().isEmpty())
                jsonObject.put("dateOfBirth", requestModel.getDateOfBirth());

            if (requestModel.getEmail() != null && !requestModel.getEmail().isEmpty())
                jsonObject.put("email", requestModel.getEmail());

            if (requestModel.getMobile() != null && !requestModel.getMobile().isEmpty())
                jsonObject.put("mobile", requestModel.getMobile());

            if (requestModel.getPrePhone() != null && !requestModel.getPrePhone().isEmpty())
                jsonObject.put("prePhone", requestModel.getPrePhone());

            if (requestModel.getPhone() != null && !requestModel.getPhone().isEmpty())
                jsonObject.put("phone", requestModel.getPhone());

            // State and city ids use a negative value to mean "not set": -1 is left out, while 0
            // and above are sent.
            if (requestModel.getStateId() >= 0)
                jsonObject.put("stateId", requestModel.getStateId());

            if (requestModel.getCityId() >= 0)
                jsonObject.put("cityId", requestModel.getCityId());

        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request still goes out with the keys
            // added before the failure.
            e.printStackTrace();
        }

        // The body is the JSON text of the object; when no field is set it is just {}.
        RequestBody requestBody = RequestBody.create(jsonType, jsonObject.toString());

        EditUserInfoApi api = retrofit.create(EditUserInfoApi.class);
        api.postEditUserInfo(requestBody).enqueue(new ApiCallback<EditUserInformationResponseModel>() {
            @Override
            public void clientError(Response<?> response, ClientError e) {
                // A parsed client error hands its field errors to the view. Without one, the view
                // gets a single field named "error" that carries ExceptionUtil's
                // unexpected-exception message, so it always receives a list.
                if (e!=null){
                    ((EditUserInfoView)callback).showErrors(e.getErrors());
                }else {
                    ArrayList<ErrorUtil.Field> errors = new ArrayList<>();
                    errors.add(new ErrorUtil.Field("error", new ArrayList<String>(){{add(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);}}));
                    ((EditUserInfoView)callback).showErrors(errors);
                }
            }

            @Override
            public void networkError(IOException throwable) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError e) {

                // Only the first server message is shown. A null data block or an empty message
                // list throws here and is caught below, which logs it and reports the generic
                // unexpected-exception message.
                try {
                    if (e != null) {
                        callback.onError(e.getData().getMessages().get(0).getMessage());
                    } else {
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } catch (Exception e1) {
                    CommonUtils.log(e1);
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            // Success ignores the response body and only tells the view that the edit was saved.
            @Override
            public void success(Response<EditUserInformationResponseModel> response) {
                ((EditUserInfoView)callback).onSaved();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void unexpectedError(String s) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }
}
