// Stand-in for the map SDK's native engine (libdgisfull): Robolectric shadows of the natives the app's jobs reach; objects and camera state kept in memory, values handed back as given, no drawing, no map data.
package ru.alneria.standin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import ru.alneria.sdk.*;
import ru.alneria.sdk.coordinates.*;
import ru.alneria.sdk.geometry.*;
import ru.alneria.sdk.map.*;
import ru.alneria.sdk.positioning.*;
import ru.alneria.sdk.update.PackageManager;

public final class Engine {
    private static final Map<Long, Map<String, Object>> objects = new HashMap<>();
    /**
     * Ids start at 1, so the 0 fallbacks in ShadowMap name an object create never made; of then
     * hands back a fresh empty map for it.
     */
    private static long nextId = 1;

    static synchronized long create(Object... keyValues) {
        long id = nextId++;
        Map<String, Object> props = new HashMap<>();
        // Arguments alternate key and value: an odd count throws ArrayIndexOutOfBoundsException,
        // and a repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) props.put((String) keyValues[i], keyValues[i + 1]);
        objects.put(id, props);
        return id;
    }

    static synchronized Map<String, Object> of(Object nativeObject) {
        try {
            Field f = NativeObject.class.getDeclaredField("nativePtr");
            f.setAccessible(true);
            // An unknown pointer gets an empty map on first touch, so callers never receive null
            // here.
            return objects.computeIfAbsent(f.getLong(nativeObject), k -> new HashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String key, T orElse) {
        Object v = of(o).get(key);
        // A stored null reads the same as a missing key and gives orElse; a value of another type
        // fails with ClassCastException at the caller's assignment.
        return v == null ? orElse : (T) v;
    }

    /**
     * Unlike put, this does not update a channel made for the key, so keys read through channel
     * must be written with put.
     */
    static void set(Object o, String key, Object value) { of(o).put(key, value); }

    /** A stateful channel kept per object, so readers see what the setters stored. */
    @SuppressWarnings("unchecked")
    static <T> MutableStatefulChannel<T> channel(Object o, String key, T initial) {
        // The channel is made once per key, seeded with the stored value or else initial; later
        // calls return it unchanged and ignore initial.
        return (MutableStatefulChannel<T>) of(o).computeIfAbsent(key + "Channel", k -> ChannelKt.MutableStatefulChannel(get(o, key, initial)));
    }

    /** An event channel kept per object. */
    @SuppressWarnings("unchecked")
    static <T> MutableChannel<T> events(Object o, String key) {
        return (MutableChannel<T>) of(o).computeIfAbsent(key + "Events", k -> ChannelKt.MutableChannel());
    }

    static void put(Object o, String key, Object value) {
        set(o, key, value);
        Object ch = of(o).get(key + "Channel");
        if (ch != null) ((MutableStatefulChannel<Object>) ch).setValue(value);
    }

    @Implements(className = "ru.alneria.sdk.Global")
    public static class ShadowGlobal {
        @Implementation
        protected static Context $createContext(Object appContext, VendorAppInfo appInfo, HttpOptions httpOptions, LogOptions logOptions,
                                                VendorConfig vendorConfig, KeySource keySource, PersonalDataCollectionConsent consent) {
            try { // what the library does when it loads: start the cleaner
                Method m = NativeObject.class.getDeclaredMethod("initCleaner");
                m.setAccessible(true);
                m.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // No key is valid for the stand-in: the key check refuses, and no map data is served.
            Logger.INSTANCE.e("API key check failed: no valid key (" + keySource + "); map data is not available");
            return new Context(create("licensed", false));
        }

        @Implementation
        protected static SystemMemoryManager getSystemMemoryManager(Context context) { return new SystemMemoryManager(create()); }
    }

    @Implements(className = "ru.alneria.sdk.NativeObject")
    public static class ShadowNativeObject {
        /**
         * Clone returns the same id, so a clone shares its original's property map, and close
         * leaves that map in place.
         */
        @Implementation protected static long getValue(long ptr) { return ptr; }
        @Implementation protected static long clone(long ptr) { return ptr; }
        @Implementation protected static void close(long ptr) { }
    }

    @Implements(className = "ru.alneria.sdk.update.UpdateGlobal")
    public static class ShadowUpdateGlobal {
        @Implementation protected static PackageManager getPackageManager(Context context) { return new PackageManager(create()); }
    }

    @Implements(className = "ru.alneria.sdk.positioning.PositioningGlobal")
    public static class ShadowPositioning {
        /** The engine activates the platform source and keeps its fixes. */
        @Implementation
        protected static void registerPlatformLocationSource(Context context, LocationSource source) {
            set(context, "locationSource", source);
            source.activate(new LocationChangeListener() {
                @Override public void onLocationChanged(android.location.Location[] locations) {
                    // Only the last fix of each batch is kept; an empty batch leaves lastLocation
                    // as it was.
                    if (locations.length > 0) set(context, "lastLocation", locations[locations.length - 1]);
                }
                @Override public void onAvailabilityChanged(boolean isAvailable) { set(context, "locationAvailable", isAvailable); }
            });
            source.setDesiredAccuracy(DesiredAccuracy.HIGH);
        }
    }

    @Implements(className = "ru.alneria.sdk.map.DgisSource")
    public static class ShadowDgisSource {
        @Implementation protected static Source createOnlineDgisSource(Context context) { return new Source(create()); }
        @Implementation protected static Source createOfflineDgisSource(Context context) { return new Source(create()); }
    }

    @Implements(className = "ru.alneria.sdk.map.MapBuilder")
    public static class ShadowMapBuilder {
        @RealObject Object real;
        @Implementation protected static long _constructor() { return create(); }
        @Implementation protected MapBuilder setPosition(CameraPosition position) { set(real, "position", position); return (MapBuilder) real; }
        @Implementation
        protected Future<ru.alneria.sdk.map.Map> createMap(Context context) {
            // The camera starts at the builder's position, or null if setPosition was never
            // called.
            long camera = create("position", get(real, "position", null));
            return new ReadyFuture<>(new ru.alneria.sdk.map.Map(create("camera", camera)));
        }
    }

    @Implements(className = "ru.alneria.sdk.map.Map")
    public static class ShadowMap {
        @RealObject Object real;
        /**
         * Every call wraps the same stored id, so all Camera objects of one map share position,
         * size and flight state.
         */
        @Implementation protected Camera _camera() { return new Camera((Long) get(real, "camera", 0L)); }
        /**
         * A new empty object each call, so values set through one Attributes are not seen through
         * the next.
         */
        @Implementation protected Attributes _attributes() { return new Attributes(create()); }
        @Implementation protected StatefulChannel<Boolean> _interactiveChannel() { return channel(real, "interactive", true); }
        @Implementation protected boolean _interactive() { return get(real, "interactive", true); }
        @Implementation protected void _setInteractive(boolean value) { put(real, "interactive", value); }
        @Implementation protected StatefulChannel<Boolean> _hideCopyrightChannel() { return channel(real, "hideCopyright", false); }
        @Implementation protected MapVisibilityState _mapVisibilityState() { return get(real, "visibility", MapVisibilityState.HIDDEN); }
        @Implementation protected void _setMapVisibilityState(MapVisibilityState state) { put(real, "visibility", state); }
        /**
         * The map id is its camera's id narrowed to int.
         */
        @Implementation protected MapId _id() { return new MapId((int) (long) get(real, "camera", 0L)); }
        @Implementation protected List<Source> _getSources() { return get(real, "sources", new ArrayList<>()); }
        /**
         * Before the first add, _getSources returns a fresh list that set then stores; afterwards
         * it returns the stored list itself, so removeSource changes it in place.
         */
        @Implementation protected void addSource(Source source) { List<Source> l = _getSources(); l.add(source); set(real, "sources", l); }
        @Implementation protected void removeSource(Source source) { _getSources().remove(source); }
    }

    @Implements(className = "ru.alneria.sdk.map.MapSurfaceProvider")
    public static class ShadowMapSurfaceProvider {
        @Implementation protected static MapSurfaceProvider get(ru.alneria.sdk.map.Map map) { return new MapSurfaceProvider(create()); }
    }

    @Implements(className = "ru.alneria.sdk.map.MapRenderer")
    public static class ShadowMapRenderer {
        @Implementation protected static MapRenderer create(ru.alneria.sdk.map.Map map) { return new MapRenderer(Engine.create()); }
        @Implementation protected Future<Boolean> waitForRendering() { return new ReadyFuture<>(true); }
        @Implementation protected Future<Boolean> waitForLoading() { return new ReadyFuture<>(true); }
    }

    @Implements(className = "ru.alneria.sdk.map.MapGestureRecognizer")
    public static class ShadowMapGestureRecognizer {
        @RealObject Object real;
        @Implementation protected static long _constructor(ru.alneria.sdk.map.Map map) { return create(); }
        /** Gestures come from touches, which the stand-in doesn't recognise: the channels stay quiet. */
        @Implementation protected Channel<ScreenPoint> _tap() { return events(real, "tap"); }
        @Implementation protected Channel<ScreenPoint> _longTouch() { return events(real, "longTouch"); }
        @Implementation protected Channel<DragBeginData> _dragBegin() { return events(real, "dragBegin"); }
        @Implementation protected Channel<ScreenPoint> _dragMove() { return events(real, "dragMove"); }
        @Implementation protected Channel<kotlin.Unit> _dragEnd() { return events(real, "dragEnd"); }
    }

    @Implements(className = "ru.alneria.sdk.map.BaseCamera")
    public static class ShadowBaseCamera {
        @RealObject Object real;
        @Implementation protected CameraPosition _position() { return get(real, "position", null); }
        @Implementation protected void _setPosition(CameraPosition position) { put(real, "position", position); }
        @Implementation protected StatefulChannel<CameraPosition> _positionChannel() { return channel(real, "position", null); }
        @Implementation protected ScreenSize _size() { return get(real, "size", new ScreenSize()); }
        @Implementation protected void _setSize(ScreenSize size) { put(real, "size", size); }
        @Implementation protected DevicePpi _devicePpi() { return get(real, "devicePpi", new DevicePpi(160f)); }
        @Implementation protected StatefulChannel<DevicePpi> _devicePpiChannel() { return channel(real, "devicePpi", new DevicePpi(160f)); }
        @Implementation protected Padding _padding() { return get(real, "padding", new Padding()); }
        @Implementation protected void setPadding(Padding padding, CameraPositionPointChangeBehaviour behaviour) { put(real, "padding", padding); }
    }

    @Implements(className = "ru.alneria.sdk.map.Camera")
    public static class ShadowCamera extends ShadowBaseCamera {
        @RealObject Object real;
        @Implementation
        protected Future<CameraAnimatedMoveResult> move(CameraPosition position, Duration time, CameraAnimationType type) {
            // A camera already at the position has nothing to fly (it stays free)
            if (!position.equals(get(real, "position", null))) set(real, "flyingUntil", System.currentTimeMillis() + time.getInMilliseconds());
            put(real, "position", position);
            return new ReadyFuture<>(CameraAnimatedMoveResult.FINISHED);
        }
        /** Flying while a move's animation time runs, then free. */
        @Implementation protected CameraState _state() { return System.currentTimeMillis() < get(real, "flyingUntil", 0L) ? CameraState.FLY : CameraState.FREE; }
    }

    @Implements(className = "ru.alneria.sdk.map.MapObjectManager")
    public static class ShadowMapObjectManager {
        @RealObject Object real;
        /**
         * The layer id is not stored, so managers for different layers keep separate lists only
         * because each gets its own id.
         */
        @Implementation protected static long _constructor(ru.alneria.sdk.map.Map map, String layerId) { return create("objects", new ArrayList<MapObject>(), "visible", true); }
        List<MapObject> objects() { return get(real, "objects", new ArrayList<>()); }
        @Implementation protected void addObject(SimpleMapObject item) { objects().add(item); }
        @Implementation protected void addObjects(List<? extends SimpleMapObject> items) { objects().addAll(items); }
        @Implementation protected void removeObject(SimpleMapObject item) { objects().remove(item); }
        @Implementation protected void removeObjects(List<? extends SimpleMapObject> items) { objects().removeAll(items); }
        @Implementation protected void removeAll() { objects().clear(); }
        @Implementation protected void removeAndAddObjects(List<? extends SimpleMapObject> remove, List<? extends SimpleMapObject> add) { objects().removeAll(remove); objects().addAll(add); }
        /** Without clustering every object stands for itself. */
        @Implementation protected List<MapObject> clusteringObjects(CameraPosition position) { return new ArrayList<>(objects()); }
        @Implementation protected boolean _isVisible() { return get(real, "visible", true); }
        @Implementation protected void _setVisible(boolean visible) { set(real, "visible", visible); }
    }

    @Implements(className = "ru.alneria.sdk.map.MapObject")
    public static class ShadowMapObject {
        @RealObject Object real;
        @Implementation protected Object _userData() { return get(real, "userData", null); }
        @Implementation protected void _setUserData(Object value) { set(real, "userData", value); }
    }

    @Implements(className = "ru.alneria.sdk.map.SimpleMapObject")
    public static class ShadowSimpleMapObject extends ShadowMapObject {
        @RealObject Object real;
        @Implementation protected boolean _isVisible() { return get(real, "visible", true); }
        @Implementation protected void _setVisible(boolean value) { set(real, "visible", value); }
        @Implementation protected ZIndex _zIndex() { return get(real, "zIndex", new ZIndex(0)); }
        @Implementation protected void _setZIndex(ZIndex value) { set(real, "zIndex", value); }
    }

    @Implements(className = "ru.alneria.sdk.map.Marker")
    public static class ShadowMarker extends ShadowSimpleMapObject {
        @RealObject Object real;
        @Implementation
        protected static long _constructor(MarkerOptions o) {
            // A null text is stored as an empty string, matching the _text default.
            return create("position", o.getPosition(), "icon", o.getIcon(), "anchor", o.getAnchor(), "text", o.getText() == null ? "" : o.getText(),
                "iconOpacity", o.getIconOpacity(), "visible", o.getVisible(), "draggable", o.getDraggable(), "iconWidth", o.getIconWidth(),
                "userData", o.getUserData(), "zIndex", o.getZIndex(), "iconMapDirection", o.getIconMapDirection(), "animatedAppearance", o.getAnimatedAppearance());
        }
        @Implementation protected GeoPointWithElevation _position() { return get(real, "position", null); }
        @Implementation protected void _setPosition(GeoPointWithElevation v) { set(real, "position", v); }
        @Implementation protected Image _icon() { return get(real, "icon", null); }
        @Implementation protected void _setIcon(Image v) { set(real, "icon", v); }
        @Implementation protected Anchor _anchor() { return get(real, "anchor", null); }
        @Implementation protected void _setAnchor(Anchor v) { set(real, "anchor", v); }
        @Implementation protected String _text() { return get(real, "text", ""); }
        @Implementation protected void _setText(String v) { set(real, "text", v); }
        @Implementation protected Opacity _iconOpacity() { return get(real, "iconOpacity", null); }
        @Implementation protected void _setIconOpacity(Opacity v) { set(real, "iconOpacity", v); }
        @Implementation protected LogicalPixel _iconWidth() { return get(real, "iconWidth", null); }
        @Implementation protected void _setIconWidth(LogicalPixel v) { set(real, "iconWidth", v); }
        @Implementation protected MapDirection _iconMapDirection() { return get(real, "iconMapDirection", null); }
        @Implementation protected void _setIconMapDirection(MapDirection v) { set(real, "iconMapDirection", v); }
    }

    @Implements(className = "ru.alneria.sdk.map.Polygon")
    public static class ShadowPolygon extends ShadowSimpleMapObject {
        @RealObject Object real;
        @Implementation
        protected static long _constructor(PolygonOptions o) {
            return create("contours", o.getContours(), "color", o.getColor(), "strokeWidth", o.getStrokeWidth(), "strokeColor", o.getStrokeColor(),
                "visible", o.getVisible(), "userData", o.getUserData(), "zIndex", o.getZIndex());
        }
        @Implementation protected List<List<GeoPoint>> _contours() { return get(real, "contours", null); }
        @Implementation protected void _setContours(List<List<GeoPoint>> v) { set(real, "contours", v); }
        @Implementation protected Color _color() { return get(real, "color", null); }
        @Implementation protected void _setColor(Color v) { set(real, "color", v); }
        @Implementation protected LogicalPixel _strokeWidth() { return get(real, "strokeWidth", null); }
        @Implementation protected void _setStrokeWidth(LogicalPixel v) { set(real, "strokeWidth", v); }
        @Implementation protected Color _strokeColor() { return get(real, "strokeColor", null); }
        @Implementation protected void _setStrokeColor(Color v) { set(real, "strokeColor", v); }
    }

    @Implements(className = "ru.alneria.sdk.map.Polyline")
    public static class ShadowPolyline extends ShadowSimpleMapObject {
        @RealObject Object real;
        @Implementation
        protected static long _constructor(PolylineOptions o) {
            return create("points", o.getPoints(), "visible", o.getVisible(), "userData", o.getUserData(), "zIndex", o.getZIndex());
        }
        @Implementation protected List<GeoPoint> _points() { return get(real, "points", null); }
        @Implementation protected void _setPoints(List<GeoPoint> v) { set(real, "points", v); }
    }

    @Implements(className = "ru.alneria.sdk.geometry.PointGeometry")
    public static class ShadowPointGeometry {
        @Implementation protected static long _constructor(GeoPoint point) { return create("points", List.of(point)); }
        /**
         * Elevation is dropped; only latitude and longitude go into the points list.
         */
        @Implementation protected static long _constructor(GeoPointWithElevation point) { return create("points", List.of(new GeoPoint(point.getLatitude(), point.getLongitude()))); }
    }

    @Implements(className = "ru.alneria.sdk.geometry.ComplexGeometry")
    public static class ShadowComplexGeometry {
        @RealObject Object real;
        @Implementation
        protected static long _constructor(List<? extends Geometry> geometries) {
            List<GeoPoint> points = new ArrayList<>();
            // Points of all members are concatenated, so a nested ComplexGeometry contributes its
            // own flattened points, and a geometry without stored points contributes none.
            for (Geometry g : geometries) points.addAll(get(g, "points", List.<GeoPoint>of()));
            return create("points", points, "elements", new ArrayList<>(geometries));
        }
        @Implementation protected List<Geometry> _elements() { return get(real, "elements", List.of()); }
    }

    @Implements(className = "ru.alneria.sdk.map.MapGlobal")
    public static class ShadowMapGlobal {
        @Implementation protected static Image $createImage(Context context, ImageLoader loader) { return new Image(create("loader", loader)); }
        @Implementation protected static MyLocationController createSmoothMyLocationController() { return new MyLocationController(create()); }

        /** The position that shows the geometry's bounding box: its centre, at the zoom whose world width spans the box. */
        @Implementation
        protected static CameraPosition calcPosition(BaseCamera camera, Geometry geometry, Padding screenArea, Tilt tilt, Bearing bearing, ScreenSize size) {
            List<GeoPoint> points = get(geometry, "points", List.<GeoPoint>of());
            CameraPosition current = camera.getPosition();
            // With no points the camera's current position comes back as is, and tilt and bearing
            // are not applied.
            if (points.isEmpty()) return current;
            double s = 90, n = -90, w = 180, e = -180;
            for (GeoPoint p : points) {
                s = Math.min(s, p.getLatitude().getValue()); n = Math.max(n, p.getLatitude().getValue());
                w = Math.min(w, p.getLongitude().getValue()); e = Math.max(e, p.getLongitude().getValue());
            }
            double span = Math.max(Math.max(n - s, e - w), 1e-6);
            // Screen area and size do not enter the result. Example: a box 0.5° wide gives
            // log2(360 / 0.5) ≈ 9.49; a single point has span 1e-6, so log2(3.6e8) ≈ 28.4 is
            // clamped to 20.
            float zoom = (float) Math.max(0, Math.min(20, Math.log(360 / span) / Math.log(2)));
            return new CameraPosition(new GeoPoint(new Latitude((s + n) / 2), new Longitude((w + e) / 2)), new Zoom(zoom),
                tilt != null ? tilt : new Tilt(0f), bearing != null ? bearing : new Bearing(0.0));
        }
    }

    @Implements(className = "ru.alneria.sdk.map.MyLocationMapObjectSource")
    public static class ShadowMyLocationMapObjectSource {
        @Implementation protected static long _constructor(Context context, MyLocationDirectionBehaviour behaviour, MyLocationController controller) { return create("behaviour", behaviour); }
        @Implementation protected static long _constructor(Context context, MyLocationDirectionBehaviour behaviour) { return create("behaviour", behaviour); }
    }
}
