// Stand-in for the answer of Metrica's attribution service to YandexMetrica.requestDeferredDeeplink (a Robolectric
// shadow of that one call): the service can't be reached here, so the real library never answers. This answers as
// the service does: on the app's first start there is no deferred link in the install referrer (PARSE_ERROR); on
// every later start NOT_A_FIRST_LAUNCH, after which the app reads the link it was opened with. The first start is
// kept in the app's own data, as the library keeps it. The answer comes on the main thread, after the call returns.
package metrica;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.yandex.metrica.DeferredDeeplinkListener;
import com.yandex.metrica.YandexMetrica;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YandexMetrica.class)
public class DeferredDeeplinkStandIn {
    @Implementation
    protected static void requestDeferredDeeplink(DeferredDeeplinkListener listener) {
        SharedPreferences data = application().getSharedPreferences("metrica_deferred_deeplink", Context.MODE_PRIVATE);
        boolean first = !data.getBoolean("started", false);
        data.edit().putBoolean("started", true).apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (first) listener.onError(DeferredDeeplinkListener.Error.PARSE_ERROR, "The install referrer holds no deferred deeplink");
            else listener.onError(DeferredDeeplinkListener.Error.NOT_A_FIRST_LAUNCH, "Not the app's first start");
        });
    }

    /** The host's application (Robolectric's RuntimeEnvironment, which only the tests' class path holds). */
    private static Application application() {
        try {
            return (Application) Class.forName("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
