// Part of the LocationServices stand-in (play-services-location, whose location service can't run here): builds the fused location
// provider's connection for a GoogleApiClient; the API takes no options (null).
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

class FusedClientBuilder extends Api.AbstractClientBuilder<LocationServices.FusedClient, Api.ApiOptions.NoOptions> {
    @Override
    public LocationServices.FusedClient buildClient(Context context, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new LocationServices.FusedClient(context, looper, callbacks);
    }
}
