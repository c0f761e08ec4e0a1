// Stand-in for the device's location services behind Play services (a Robolectric shadow of LocationServices): its
// fused location provider client and settings client read the device's state from Android's LocationManager, whose
// Robolectric shadow holds which providers are on and the locations set on them. Fixes of the GPS and network
// providers go to the callback the app registers (the freshest fix the device holds comes at once, as the fused
// provider answers from its cache); the settings check succeeds while a provider is on and fails as resolvable
// (RESOLUTION_REQUIRED, the system's location settings as its resolution) while none is. Called members only.
package location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class LocationStandIn {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, m, a) -> {
                    // Only requestLocationUpdates with a LocationCallback and
                    // removeLocationUpdates are served. getLastLocation, getCurrentLocation and
                    // the listener or PendingIntent forms throw UnsupportedOperationException,
                    // while the Play services client supports them.
                    switch (m.getName() + "/" + (a == null ? 0 : a.length)) {
                        case "requestLocationUpdates/3":
                            if (!(a[1] instanceof LocationCallback)) break;
                            LocationCallback callback = (LocationCallback) a[1];
                            Looper looper = (Looper) a[2];
                            stop(lm, listeners.remove(callback));
                            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(List.of(location)));
                            listeners.put(callback, listener);
                            for (String p : PROVIDERS) {
                                // Only the request's interval is passed on. Its priority, minimum
                                // distance and update limits are ignored, and just the GPS and
                                // network providers are used, while the fused provider picks its
                                // sources and pacing from the request.
                                if (lm.getProvider(p) != null) lm.requestLocationUpdates(p, ((LocationRequest) a[0]).getIntervalMillis(), 0f, listener, looper);
                            }
                            Location cached = freshest(lm);
                            if (cached != null) new Handler(looper).post(() -> { if (listeners.get(callback) == listener) listener.onLocationChanged(cached); });
                            return Tasks.forResult(null);
                        case "removeLocationUpdates/1":
                            if (!(a[0] instanceof LocationCallback)) break;
                            stop(lm, listeners.remove(a[0]));
                            return Tasks.forResult(null);
                        case "hashCode/0": return System.identityHashCode(proxy);
                        case "equals/1": return proxy == a[0];
                        case "toString/0": return "FusedLocationProviderClient stand-in";
                        default: break;
                    }
                    throw new UnsupportedOperationException("location stand-in: " + m);
                });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        LocationManager lm = activity.getSystemService(LocationManager.class);
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[]{SettingsClient.class}, (proxy, m, a) -> {
            if (!m.getName().equals("checkLocationSettings")) throw new UnsupportedOperationException("location stand-in: " + m);
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER), network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // The request's priority is not looked at: any one provider that is on passes the
            // check. Play services weighs what the request asks for against the device's settings.
            if (gps || network) {
                LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
                return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
            }
            PendingIntent dialog = PendingIntent.getActivity(activity, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", dialog)));
        });
    }

    private static void stop(LocationManager lm, LocationListener listener) {
        if (listener != null) lm.removeUpdates(listener);
    }

    /** The newest fix of a provider that is on, or null. */
    private static Location freshest(LocationManager lm) {
        Location best = null;
        for (String p : PROVIDERS) {
            Location l = lm.isProviderEnabled(p) ? lm.getLastKnownLocation(p) : null;
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
