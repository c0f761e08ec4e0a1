/*
 * Builds a Color from separate channels and reads each channel back out, leaving the packing and
 * unpacking of the ARGB integer to android.graphics.Color.
 */
package ru.alneria.sdk.map

fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color {
    // Channels are expected in 0..255. With the default alpha, Color(255, 0, 0) gives argb
    // 0xFFFF0000.
    return Color(android.graphics.Color.argb(alpha, red, green, blue))
}

/**
 * Красная составляющая цвета.
 */
val Color.red: Int
    get() {
        return android.graphics.Color.red(argb)
    }

/**
 * Зелёная составляющая цвета.
 */
val Color.green: Int
    get() {
        return android.graphics.Color.green(argb)
    }

/**
 * Синяя составляющая цвета.
 */
val Color.blue: Int
    get() {
        return android.graphics.Color.blue(argb)
    }

/**
 * Непрозрачность цвета.
 */
val Color.alpha: Int
    get() {
        return android.graphics.Color.alpha(argb)
    }
