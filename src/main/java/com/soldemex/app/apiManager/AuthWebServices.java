/*
 * Declares the backend endpoints as a Retrofit interface. Each method's annotations give the HTTP
 * verb, a relative path and a JSON Content-Type header, and Retrofit.create turns them into a
 * proxy whose methods return an unsent Call<JsonObject>. ApiInteractor builds that proxy and
 * enqueues the Calls. The paths are relative, so Retrofit resolves each one against the base URL
 * of the client that ApiClient provides.
 */
package com.soldemex.app.apiManager;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthWebServices {

    /**
     * Annotation values must be compile-time constants, which is why the paths are static final
     * Strings. None starts with a slash, so each is resolved under the base URL's path instead of
     * replacing it.
     */
    public static final String API_SIGN_UP = "register";
    public static final String API_SIGN_IN = "login";
    public static final String API_VALIDATE_OAUTH = "validate_oauth";
    public static final String API_SERVER_LIST = "user/server_list_android";
    public static final String API_UPDATE_SUB = "subscription/android";
    public static final String API_UPDATE_DEVICE = "user/device_register";
    public static final String API_LOGOUT = "logout";
    public static final String API_DEVICE_RAT = "user/device_rat";
    public static final String API_FORGOT_PASSWORD = "forgot_password";
    public static final String API_APP_DATA = "user/get_application_data";
    public static final String API_CHANGE_PASSWORD = "user/change_password";
    public static final String API_CONNECTION_STATUS = "user/user_connection_status";
    public static final String API_FREE_TRAIL_TO_USER = "user/get_free_trail_to_user";
    public static final String API_CONNECT_DISCONNECT = "user/user_connect_disconnect";






    /**
     * No annotation in this interface refers to these name strings, so editing them changes no
     * request made through AuthWebServices.
     */
    public static final String URL_FAQ_HowSecurenetWork = "HowSecurenetWork";
    public static final String URL_FAQ_HowSecurenetWorkH1 = "HowSecurenetWorkh1";
    public static final String URL_FAQ_HowSecurenetWorkH2 = "HowSecurenetWorkh2";
    public static final String URL_FAQ_HowSecurenetWorkH3 = "HowSecurenetWorkh3";
    public static final String URL_FAQ_HowSecurenetWorkH4 = "HowSecurenetWorkh4";
    public static final String URL_FAQ_HowSecurenetWorkH5 = "HowSecurenetWorkh5";
    public static final String URL_FAQ_Profileinstallation = "Profileinstallation";
    public static final String URL_FAQ_ProfileinstallationH1 = "Profileinstallationh1";
    public static final String URL_FAQ_ProfileinstallationH2 = "Profileinstallationh2";
    public static final String URL_FAQ_Payment = "PaymentSubscription";
    public static final String URL_FAQ_PaymentH1 = "PaymentSubscriptionh1";
    public static final String URL_FAQ_PaymentH2 = "PaymentSubscriptionh2";

    public static final String URL_FAQ_CantConnect = "Cantconnect";
    public static final String URL_FAQ_CantConnectH1 = "Cantconnecth1";
    public static final String URL_FAQ_CantConnectH2 = "Cantconnecth2";
    public static final String URL_FAQ_CantConnectH3 = "Cantconnecth3";
    public static final String URL_FAQ_Cantaccessweb = "Cantaccessweb";
    public static final String URL_FAQ_CantaccesswebH1 = "Cantaccesswebh1";
    public static final String URL_FAQ_CantaccesswebH2 = "Cantaccesswebh2";
    public static final String URL_FAQ_CantaccesswebH3 = "Cantaccesswebh3";
    public static final String URL_FAQ_CantaccesswebH4 = "Cantaccesswebh4";
    public static final String URL_FAQ_CantaccesswebH5 = "Cantaccesswebh5";

    /**
     * Name strings for privacy, terms and subscription information. Like the group above, they are
     * not attached to any endpoint here.
     */
    public static final String URL_PRIVACY = "privacy_policy";
    public static final String URL_TNC = "AppTermsAndConditions";
    public static final String URL_SUBSCRIPTION_NEW = "AboutSubscriptionsNew";
    public static final String URL_SUBS_INFO= "AboutSubscriptionsinformation";
    public static final String URL_ABOUT_SUBS= "AboutSubscriptions";

    /**
     * Every POST method sends its JsonObject argument as the request body through the Retrofit
     * converter. This interface does not fix the body's fields, so the rules for what params must
     * contain sit with the callers and the server.
     */
    @Headers("Content-Type: application/json")
    @POST(API_SIGN_UP)
    Call<JsonObject> registerUser(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_SIGN_IN)
    Call<JsonObject> loginUser(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_LOGOUT)
    Call<JsonObject> logoutUser(@Body JsonObject params);


    @Headers("Content-Type: application/json")
    @POST(API_UPDATE_SUB)
    Call<JsonObject> updateSubscriptionData(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_UPDATE_DEVICE)
    Call<JsonObject> updateDeviceInformation(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_VALIDATE_OAUTH)
    Call<JsonObject> validateOAuth(@Body JsonObject params);

    /**
     * The only GET and the only method without a body. The Content-Type header is declared here
     * all the same.
     */
    @Headers("Content-Type: application/json")
    @GET(API_SERVER_LIST)
    Call<JsonObject> getServerList();

    /**
     * Posts to API_DEVICE_RAT; ApiInteractor reaches it through hitRateDevice.
     */
    @Headers("Content-Type: application/json")
    @POST(API_DEVICE_RAT)
    Call<JsonObject> hitDeviceRating(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_FORGOT_PASSWORD)
    Call<JsonObject> hitForgotPassword(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_APP_DATA)
    Call<JsonObject> getApplicationData(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_CHANGE_PASSWORD)
    Call<JsonObject> changePassword(@Body JsonObject params);

    /**
     * Connection status is fetched with a POST that carries params, not with a GET.
     */
    @Headers("Content-Type: application/json")
    @POST(API_CONNECTION_STATUS)
    Call<JsonObject> getConnectionStatus(@Body JsonObject params);

    @Headers("Content-Type: application/json")
    @POST(API_FREE_TRAIL_TO_USER)
    Call<JsonObject> getFreeTrial(@Body JsonObject params);

    /**
     * ApiInteractor reaches this through hitConnectDisconnect. Calling it only creates the Call,
     * and nothing is sent until the Call is enqueued or executed.
     */
    @Headers("Content-Type: application/json")
    @POST(API_CONNECT_DISCONNECT)
    Call<JsonObject> hitConnectDisconnect(@Body JsonObject params);
}
