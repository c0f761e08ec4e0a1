/*
 * Exposes a map marker backed by a native object. Every property getter and setter forwards to a
 * private external method, so the class holds no marker state of its own, and each read returns
 * whatever the native side currently stores. An instance either wraps an existing native pointer
 * or is built from MarkerOptions. In the second case the native constructor returns the pointer
 * that SimpleMapObject then receives.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Маркер.
 */
public class Marker : SimpleMapObject {
    /**
     * Позиция маркера.
     */
    public var position: GeoPointWithElevation
        get() = _position()
        set(value) {
            // Setters do no checking on the Kotlin side; the value goes straight to the native
            // object, so a following read reflects what the native side kept.
            _setPosition(value)
        }

    /**
     * Иконка маркера.
     */
    public var icon: Image?
        get() = _icon()
        set(value) {
            _setIcon(value)
        }

    /**
     * Точка привязки иконки к позиции маркера.
     * Значение по умолчанию - `(0.5, 0.5)`, центр иконки.
     */
    public var anchor: Anchor
        get() = _anchor()
        set(value) {
            _setAnchor(value)
        }

    /**
     * Непрозрачность иконки.
     */
    public var iconOpacity: Opacity
        get() = _iconOpacity()
        set(value) {
            _setIconOpacity(value)
        }

    /**
     * Текст маркера.
     */
    public var text: String
        get() = _text()
        set(value) {
            _setText(value)
        }

    /**
     * Стиль отображения текста.
     */
    public var textStyle: TextStyle
        get() = _textStyle()
        set(value) {
            _setTextStyle(value)
        }

    /**
     * Возможность перемещать маркер по карте.
     */
    public var isDraggable: Boolean
        get() = _isDraggable()
        set(value) {
            _setDraggable(value)
        }

    /**
     * Ширина иконки в логических пикселях.
     */
    public var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(value) {
            _setIconWidth(value)
        }

    /**
     * Направление иконки маркера на карте.
     * Значение по умолчанию - null.
     */
    public var iconMapDirection: MapDirection?
        get() = _iconMapDirection()
        set(value) {
            // Null is passed through to native code as is, and per the property doc it is the
            // default direction.
            _setIconMapDirection(value)
        }

    /**
     * Включение анимации при появлении маркера.
     * Значение по умолчанию - true.
     */
    public var animatedAppearance: Boolean
        get() = _animatedAppearance()
        set(value) {
            _setAnimatedAppearance(value)
        }

    /**
     * Wraps an already existing native marker; the pointer is handed unchanged to SimpleMapObject.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * The native object is created first from the options, and only its returned pointer reaches
     * the primary constructor.
     */
    public constructor(options: MarkerOptions) : this(_constructor(options))

    /**
     * External methods are bound through JNI, so the native library has to be loaded before any of
     * them runs; otherwise the call throws UnsatisfiedLinkError.
     */
    private external fun _position(): GeoPointWithElevation

    private external fun _setPosition(position: GeoPointWithElevation)

    private external fun _icon(): Image?

    private external fun _setIcon(icon: Image?)

    private external fun _anchor(): Anchor

    private external fun _setAnchor(anchor: Anchor)

    private external fun _iconOpacity(): Opacity

    private external fun _setIconOpacity(opacity: Opacity)

    private external fun _text(): String

    private external fun _setText(text: String)

    private external fun _textStyle(): TextStyle

    private external fun _setTextStyle(textStyle: TextStyle)

    private external fun _isDraggable(): Boolean

    private external fun _setDraggable(draggable: Boolean)

    private external fun _iconWidth(): LogicalPixel

    private external fun _setIconWidth(width: LogicalPixel)

    private external fun _iconMapDirection(): MapDirection?

    private external fun _setIconMapDirection(direction: MapDirection?)

    private external fun _animatedAppearance(): Boolean

    private external fun _setAnimatedAppearance(animatedAppearance: Boolean)

    public companion object {
        // JvmStatic makes the native factory a static method of Marker, so its native symbol is
        // looked up as a static method of that class.
        @JvmStatic
        private external fun _constructor(options: MarkerOptions): Long
    }
}
