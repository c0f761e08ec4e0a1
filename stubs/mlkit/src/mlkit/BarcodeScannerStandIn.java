// Stand-in for ML Kit's barcode scanner, whose native detector can't run here (Robolectric shadow of BarcodeScanning): reads QR codes from the frame's luminance plane with ZXing.
package mlkit;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class BarcodeScannerStandIn implements BarcodeScanner {

    @Override
    public Task<List<Barcode>> process(InputImage input) {
        List<Barcode> found = new ArrayList<>();
        // Only media images are read; bitmap or byte-array input gives an empty list here, unlike
        // ML Kit, which scans it.
        Image image = input.getMediaImage();
        if (image != null) {
            Image.Plane y = image.getPlanes()[0];
            ByteBuffer buffer = y.getBuffer().duplicate();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            try {
                // Only one QR code per frame is returned and the rotation is ignored, while ML
                // Kit's default client finds every code of every supported format.
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                        data, y.getRowStride(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false)))).getText();
                found.add(new Barcode(new Source(text)));
            } catch (ReaderException e) { /* no code in this frame */ }
        }
        // The task is already complete on return; ML Kit completes it later, off the calling
        // thread.
        return Tasks.forResult(found);
    }

    @Override public Task<List<Barcode>> process(Image image, int rotation) { return process(InputImage.fromMediaImage(image, rotation)); }
    @Override public Task<List<Barcode>> process(MlImage image) { throw new UnsupportedOperationException(); }
    @Override public Task<List<Barcode>> process(Bitmap bitmap, int rotation) { throw new UnsupportedOperationException(); }
    @Override public Task<List<Barcode>> process(Image image, int rotation, Matrix matrix) { throw new UnsupportedOperationException(); }
    @Override public Task<List<Barcode>> process(ByteBuffer b, int w, int h, int rotation, int format) { throw new UnsupportedOperationException(); }
    @Override public int getDetectorType() { return TYPE_BARCODE_SCANNING; }
    @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
    @Override public void close() { }

    /** A decoded QR code: a URL or plain text. */
    static final class Source implements BarcodeSource {
        final String text;
        Source(String text) { this.text = text; }
        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        /**
         * Only URL or text here; ML Kit also types Wi-Fi, contact, phone and other content, and
         * fills the box, corners and details that stay null here.
         */
        @Override public int getValueType() { return text.matches("(?i)https?://.*") ? Barcode.TYPE_URL : Barcode.TYPE_TEXT; }
        @Override public String getDisplayValue() { return text; }
        @Override public String getRawValue() { return text; }
        @Override public byte[] getRawBytes() { return text.getBytes(StandardCharsets.UTF_8); }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Point[] getCornerPoints() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
    }

    @Implements(BarcodeScanning.class)
    public static class ShadowBarcodeScanning {
        @Implementation
        public static BarcodeScanner getClient() {
            // ML Kit's init provider would have set its context up at the process start (InputImage logs through it)
            MlKitContext.initializeIfNeeded(ActivityThread.currentApplication());
            return new BarcodeScannerStandIn();
        }
    }
}
