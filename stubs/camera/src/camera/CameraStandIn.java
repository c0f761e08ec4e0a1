// Stand-in for the device's camera behind CameraX (Robolectric shadows of ProcessCameraProvider and ImageAnalysis): a bound analysis use case gets frames (YUV_420_888, luminance plane) of the scene put before the camera with show(); no preview is drawn.
package camera;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

public final class CameraStandIn {
    private static int width = 64, height = 48;
    private static byte[] scene = new byte[64 * 48];
    private static final Map<ImageAnalysis, Object[]> analyzers = new WeakHashMap<>();
    private static Thread streaming;

    /** Puts a scene (grey levels, row by row) before the camera. */
    public static synchronized void show(int w, int h, byte[] luminance) {
        width = w; height = h; scene = luminance.clone();
    }

    static synchronized ImageProxy frame(Semaphore closed) {
        byte[] y = scene.clone();
        int w = width, h = height;
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return w; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(y); }
        };
        Image image = new Image() {
            @Override public int getFormat() { return 35; } // YUV_420_888
            @Override public int getWidth() { return w; }
            @Override public int getHeight() { return h; }
            // A new System.nanoTime() is read at each call, so the same frame reports a different
            // timestamp every time it is asked. A CameraX frame keeps one fixed capture time.
            @Override public long getTimestamp() { return System.nanoTime(); }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
            @Override public void close() { }
        };
        return new ImageProxy() {
            @Override public void close() { closed.release(); }
            @Override public Rect getCropRect() { return new Rect(0, 0, w, h); }
            // The crop rectangle set here is ignored, and getCropRect always gives the whole
            // frame, unlike a CameraX ImageProxy, which keeps the rectangle it is given.
            @Override public void setCropRect(Rect rect) { }
            @Override public int getFormat() { return 35; }
            @Override public int getHeight() { return h; }
            @Override public int getWidth() { return w; }
            // No plane proxies are given, while a CameraX YUV_420_888 ImageProxy has three. The
            // luminance bytes are reachable only through getImage(), and that Image holds a single
            // plane.
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
            @Override public ImageInfo getImageInfo() {
                return new ImageInfo() {
                    @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                    @Override public long getTimestamp() { return image.getTimestamp(); }
                    @Override public int getRotationDegrees() { return 0; }
                    @Override public void populateExifData(ExifData.Builder b) { }
                };
            }
            @Override public Image getImage() { return image; }
        };
    }

    /** While bound, each analyzer gets a frame about every 100 ms, the next once the last is closed (KEEP_ONLY_LATEST). */
    static synchronized void startStreaming(UseCase[] useCases) {
        stopStreaming();
        Object[][] bound = Arrays.stream(useCases).filter(u -> u instanceof ImageAnalysis).map(analyzers::get)
                .filter(a -> a != null).toArray(Object[][]::new);
        Thread t = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    for (Object[] a : bound) {
                        Semaphore closed = new Semaphore(0);
                        ImageProxy frame = frame(closed);
                        ((Executor) a[0]).execute(() -> ((ImageAnalysis.Analyzer) a[1]).analyze(frame));
                        closed.acquire();
                    }
                    Thread.sleep(100);
                }
            } catch (InterruptedException | java.util.concurrent.RejectedExecutionException e) { /* unbound */ }
        }, "camera-stand-in");
        t.setDaemon(true);
        streaming = t;
        t.start();
    }

    static synchronized void stopStreaming() {
        if (streaming != null) streaming.interrupt();
        streaming = null;
    }

    static Camera camera() {
        MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        Object control = Proxy.newProxyInstance(Camera.class.getClassLoader(), new Class<?>[]{androidx.camera.core.CameraControl.class}, (p, m, a) -> {
            if (m.getName().equals("enableTorch")) { torch.postValue((Boolean) a[0] ? 1 : 0); }
            return m.getReturnType() == ListenableFuture.class ? Futures.immediateFuture(null) : null;
        });
        Object info = Proxy.newProxyInstance(Camera.class.getClassLoader(), new Class<?>[]{androidx.camera.core.CameraInfo.class},
                (p, m, a) -> m.getName().equals("getTorchState") ? torch : m.getName().equals("hasFlashUnit") ? Boolean.TRUE : null);
        return (Camera) Proxy.newProxyInstance(Camera.class.getClassLoader(), new Class<?>[]{Camera.class},
                (p, m, a) -> m.getName().equals("getCameraControl") ? control : m.getName().equals("getCameraInfo") ? info : null);
    }

    @Implements(ProcessCameraProvider.Companion.class)
    public static class ShadowProcessCameraProviderCompanion {
        @Implementation
        public ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                    ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl.class, null)));
        }
    }

    @Implements(ProcessCameraProvider.class)
    public static class ShadowProcessCameraProvider {
        @Implementation
        protected void __constructor__(LifecycleCameraProviderImpl impl) { }

        @Implementation
        public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            startStreaming(useCases);
            // The owner's lifecycle and the selector are ignored: frames start at once and stop
            // only on unbindAll. CameraX runs the camera only while the owner is started and
            // releases it when the owner is destroyed.
            return camera();
        }

        @Implementation
        public void unbindAll() { stopStreaming(); }
    }

    @Implements(ImageAnalysis.class)
    public static class ShadowImageAnalysis {
        @org.robolectric.annotation.RealObject ImageAnalysis real;

        @Implementation
        public void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            // The analyzer is only recorded. Frames go to analyzers that were set before
            // bindToLifecycle, because the streaming thread takes its list when binding starts. In
            // CameraX, an analyzer set on an already bound use case starts getting frames.
            synchronized (CameraStandIn.class) { analyzers.put(real, new Object[]{executor, analyzer}); }
        }
    }
}
