/*
 * Sends account, subscription, device and connection requests to the backend over Retrofit and
 * hands each outcome to one listener. Every public method takes the same path: it builds an
 * AuthWebServices proxy from ApiClient.getClient(), calls the matching interface method to get a
 * Call, and enqueues it, so the HTTP exchange runs asynchronously and the method returns at once.
 * The result arrives later through an anonymous Callback, which forwards it to the
 * OnApiCallCompleteListener given to the constructor. That listener is the only state the methods
 * share. Several requests started on one instance all report to it, so it has to tell them apart
 * from the Call and Response it receives.
 */
package com.soldemex.app.apiManager;

import android.content.Context;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-request state, so one instance can start any number of requests in any order.
 * Nothing here tracks which requests are pending or cancels them.
 */
public class ApiInteractor {

    /**
     * Receives the result of every request started through this instance. It may be null, and then
     * each callback below drops the result without notice.
     */
    OnApiCallCompleteListener apiCallCompleteListener;

    Context mContext;

    /**
     * Both arguments are stored as given, with no null check. A null listener is tolerated later
     * because every callback tests it before use.
     */
    public ApiInteractor(Context mContext, OnApiCallCompleteListener apiCallCompleteListener) {
        this.mContext = mContext;
        this.apiCallCompleteListener = apiCallCompleteListener;
    }

    /**
     * Posts params to the application-data path. Like every method here it returns void, so the
     * caller sees the outcome only through the listener.
     */
    public void getApplicationData(JsonObject params) {

        // A fresh service proxy is built on each call from the Retrofit client that ApiClient
        // supplies. The interface annotations decide the HTTP method, the path and the headers.
        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        // Creating the Call sends nothing; the request goes out only when enqueue runs.
        Call<JsonObject> call = service.getApplicationData(params);
        // enqueue returns immediately, and Retrofit invokes one of the two callbacks when the
        // exchange finishes.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls onResponse for any HTTP reply, including 4xx and 5xx statuses, so
                // onSuccess also fires for server errors. The listener has to check
                // response.isSuccessful(), since body() is null for those replies.
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // onFailure covers cases with no usable reply, such as a network error, a timeout
                // or a body that could not be converted. The Throwable is passed on unchanged.
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }


    /**
     * The only request without a body: a GET to the server-list path, so there are no params to
     * pass.
     */
    public void getServerList() {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.getServerList();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }


    /**
     * Posts subscription details. The fields params must carry are set by the server and are not
     * checked here.
     */
    public void updateSubscriptionData(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.updateSubscriptionData(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }



    /**
     * Posts device details to the device-register path. As with the other methods, params is
     * forwarded without inspection.
     */
    public void updateDeviceInformation(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.updateDeviceInformation(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * A sign-up that the server rejects still arrives through onSuccess, carrying an error status
     * or an error body, and not through onFailure.
     */
    public void registerUser(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.registerUser(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Posts params as the JSON body to the login path.
     */
    public void loginUser(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.loginUser(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Delegates to the interface's changePassword endpoint; callers reach it by this method's own
     * name.
     */
    public void changePassowrd(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.changePassword(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }


    /**
     * Completion is reported only through the listener, so code that must run after the server has
     * answered cannot rely on this method having returned.
     */
    public void logoutUser(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.logoutUser(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Posts params to the validate_oauth path.
     */
    public void validateOAuth(JsonObject params) {

        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.validateOAuth(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Posts params to the user connect/disconnect path.
     */
    public void hitConnectDisconnect(JsonObject params)
    {
        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.hitConnectDisconnect(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Although it reads a status, this is a POST with params as the body, not a GET.
     */
    public void getConnectionStatus(JsonObject params)
    {
        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.getConnectionStatus(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Calls getFreeTrial, which posts to the path "user/get_free_trail_to_user" defined in
     * AuthWebServices.
     */
    public void getFreeTrial(JsonObject params)
    {
        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.getFreeTrial(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Delegates to hitDeviceRating on the interface, which posts params to the "user/device_rat"
     * path.
     */
    public void hitRateDevice(JsonObject params)
    {
        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.hitDeviceRating(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }

    /**
     * Delegates to hitForgotPassword. As with every method here, the listener can tell this
     * request from another in flight only by inspecting the Call or Response, for example
     * call.request().url().
     */
    public void forgotPassword(JsonObject params)
    {
        AuthWebServices service = ApiClient.getClient().create(AuthWebServices.class);

        Call<JsonObject> call = service.hitForgotPassword(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (apiCallCompleteListener != null)
                    apiCallCompleteListener.onFailure(call, t);
            }
        });
    }
}
