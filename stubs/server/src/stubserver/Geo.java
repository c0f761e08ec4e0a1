// Replacement server for the app's backend (a local stand-in, not the real backend).
// Geo helpers: distances, point-in-polygon, straight-line geometry and polyline encoding.
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Geo {
    private Geo() {}

    static final double EARTH_RADIUS_M = 6_371_000.0;

    /** Great-circle distance in metres. */
    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** Ray casting; ring is a list of {lat, lon}. */
    static boolean inPolygon(double lat, double lon, List<double[]> ring) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double yi = ring.get(i)[0], xi = ring.get(i)[1];
            double yj = ring.get(j)[0], xj = ring.get(j)[1];
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    /** Point at fraction f (0..1) of the way from a to b; arrays are {lat, lon}. */
    static double[] lerp(double[] a, double[] b, double f) {
        f = Math.max(0, Math.min(1, f));
        return new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
    }

    /** Evenly spaced points from a to b (inclusive), about one per 50 m, at least 2. */
    static List<double[]> line(double[] a, double[] b) {
        double d = haversine(a[0], a[1], b[0], b[1]);
        int n = (int) Math.max(1, Math.min(200, Math.ceil(d / 50.0)));
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i <= n; i++) out.add(lerp(a, b, (double) i / n));
        return out;
    }

    /** Heading in degrees (0 = north) from a to b. */
    static int heading(double[] a, double[] b) {
        double y = Math.sin(Math.toRadians(b[1] - a[1])) * Math.cos(Math.toRadians(b[0]));
        double x = Math.cos(Math.toRadians(a[0])) * Math.sin(Math.toRadians(b[0]))
                - Math.sin(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.cos(Math.toRadians(b[1] - a[1]));
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** Encoded polyline (lat, lon order) with precision 1e6, as the app's PolylineDecoder reads it. */
    static String encodePolyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLon = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e6), lon = Math.round(p[1] * 1e6);
            encodeValue(lat - pLat, sb);
            encodeValue(lon - pLon, sb);
            pLat = lat;
            pLon = lon;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : (v << 1);
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
