package com.soldemex.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The Retrofit path to the backend stand-in under Robolectric: TLS, host mapping, main looper. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    interface Api {
        @GET("user/server_list_android")
        Call<JsonObject> servers();
    }

    @Test
    public void serverListArrivesOnMainLooper() throws Exception {
        Api api = new Retrofit.Builder().baseUrl("https://api.service.example/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        final JsonObject[] body = new JsonObject[1];
        final boolean[] onMain = new boolean[1];
        api.servers().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                body[0] = response.body();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        for (int i = 0; i < 100 && body[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(onMain[0]);
        assertEquals("true", body[0].get("status").getAsString());
        assertEquals(8, body[0].getAsJsonArray("data").size());
    }
}
