/*
 * Callback contract through which ApiInteractor reports each request: onSuccess for any HTTP
 * reply, onFailure for a thrown error.
 */
package com.soldemex.app.apiManager;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public interface OnApiCallCompleteListener {

    void onSuccess(Call<JsonObject> call, Response<JsonObject> response);

    void onFailure(Call<JsonObject> call, Throwable t);
}
