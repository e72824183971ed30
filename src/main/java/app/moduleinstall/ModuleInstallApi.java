/*
 * Client entry point for checking whether optional modules are available. The static API
 * descriptor is built once when the class loads. checkAvailability validates its varargs and folds
 * them into an ApiFeatureRequest, then either answers at once or sends a read call tagged with the
 * module-install feature through GoogleApi.doRead.
 */
package app.moduleinstall;

import app.util.ListWrapper;

import tasks.Task;

import base.ModuleInstallFeatures;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import appset.ClientBuilder;

import cast.callbacks.CastCallbackAdapter;

import apibuilder.TaskOptionsBuilder;

import java.util.Arrays;

import apicall.TaskApiCalls;

public final class ModuleInstallApi extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(9);
        API = new Api("ModuleInstall.API", clientBuilder, clientKey);
    }

    /**
     * Checks whether the given optional module APIs are available.
     *
     * @param apis The modules to check.
     * @return Task that resolves to a ModuleAvailabilityResponse.
     */
    public final Task checkAvailability(OptionalModuleApi... apis) {
        int length = apis.length;
        // An empty varargs array and any null element are both rejected before the request is
        // built.
        u_2.a("Please provide at least one OptionalModuleApi.", length > 0);
        int i = 0;
        while (i < length) {
            u_2.i(apis[i], "Requested API must not be null.");
            i++;
        }
        ApiFeatureRequest request = ApiFeatureRequest.b(Arrays.asList(apis), false);
        // When the built request's x list is empty, no service call is made; an already completed
        // task holding ModuleAvailabilityResponse(true, 0) is returned instead.
        if (request.x.isEmpty()) {
            return ListWrapper.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        TaskOptionsBuilder options = TaskApiCalls.newBuilder();
        options.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL};
        options.requestId = 27301;
        options.bypassCache = false;
        // The request travels to the call on the adapter's target field, and the adapter becomes
        // the call's callback.
        CastCallbackAdapter adapter = new CastCallbackAdapter();
        adapter.target = request;
        options.callback = adapter;
        return doRead(options.build());
    }

    public ModuleInstallApi(Context context, Api api, Api.ApiOptions apiOptions, GoogleApi.Settings settings) {
        super(context, api, apiOptions, settings);
    }
}
