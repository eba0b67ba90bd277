// Bridge to the Android framework for Compose for desktop: an android.graphics.Bitmap as an
// ImageBitmap, copied pixel by pixel.
@file:JvmName("AndroidBitmapBridge")

package androidx.compose.ui.graphics

import android.graphics.Bitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ImageInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun Bitmap.asImageBitmap(): ImageBitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // Skia's N32 layout on little-endian machines is BGRA, the byte order of an ARGB int.
    val bytes = ByteBuffer.allocate(pixels.size * 4).order(ByteOrder.LITTLE_ENDIAN)
    pixels.forEach { bytes.putInt(it) }
    val bitmap = org.jetbrains.skia.Bitmap()
    bitmap.allocPixels(ImageInfo.makeN32(width, height, ColorAlphaType.UNPREMUL))
    bitmap.installPixels(bytes.array())
    return bitmap.asComposeImageBitmap()
}
