/*
 * Client for the App Set ID API built on the Play services API-client base, with one static API
 * descriptor shared by every instance. getAppSetIdInfo first checks service availability. If the
 * check passes, it submits a read call whose request object is handed this client. If the check
 * fails, no call is made and an already-failed result carrying an ApiException is returned.
 */
package appset;

import app.util.ListWrapper;

import appsetapi.AppSetApi;
import appsetapi.AppSetFeatures;

import appsetrequest.AppSetIdRequest;

import apicall.TaskApiCalls;

import async.AsyncResult;

import availability.AvailabilityHelper;

import callbuilder.TaskOptionsBuilder;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;

public final class AppSetClient extends i_2 implements AppSetApi {

    /**
     * Built once in the static block from a client factory and a builder, and passed to the
     * superclass by every constructor.
     */
    public static final g_2 API;
    public final Context context;
    public final AvailabilityHelper availability;

    static {
        com.google.android.gms.common.api.f_2 clientBuilder = new com.google.android.gms.common.api.f_2();
        AppSetClientBuilder clientFactory = new AppSetClientBuilder(0);
        API = new g_2("AppSet.API", clientFactory, clientBuilder);
    }

    public AppSetClient(Context context, AvailabilityHelper availability) {
        super(context, API, com.google.android.gms.common.api.c_2.R, h.c);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final AsyncResult getAppSetIdInfo() {
        // Any non-zero result from the availability check skips the call and returns a failed
        // result with status code 17.
        if (availability.checkAvailability(context, 212800000) != 0) {
            return ListWrapper.forException(new ApiException(new Status(17, null, null, null)));
        }
        TaskOptionsBuilder builder = TaskApiCalls.builder();
        // The call declares the APP_SET_ID feature it needs and turns off automatic resolution;
        // the method key tags this call.
        builder.features = new Feature[]{AppSetFeatures.APP_SET_ID};
        builder.call = new AppSetIdRequest(this);
        builder.autoResolve = false;
        builder.methodKey = 27601;
        // The built call is submitted through the inherited doRead rather than run here.
        return doRead(builder.build());
    }
}
