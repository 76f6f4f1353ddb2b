package io.presage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class TrouduCru {
    companion object {
        /**
         * Loads a bitmap from the given URL, downsampled to the requested bounds
         *
         * @param picUrl  the URL of the picture
         * @return [Bitmap], or null if loading failed
         */
        fun loadBitmap(picUrl: String?): Bitmap? {
            var bitmap: Bitmap? = null
            var boundsCon: HttpURLConnection? = null
            var inBounds: InputStream? = null
            var imgCon: HttpURLConnection? = null
            var inImg: InputStream? = null

            // The picture is fetched twice. The first stream is read only for its size, and that
            // read consumes it, so the image is decoded from a second connection.
            try {
                // decoding bounds and appropriate sampling size of picture:
                boundsCon = openConnection(picUrl)
                inBounds = boundsCon.inputStream
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, no pixels are allocated; only outWidth and
                // outHeight are filled in.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inBounds, null, options)
                // The sample size is fitted to h.b(48) for both width and height.
                options.inSampleSize = calculateInSampleSize(options, h.b(48), h.b(48))
                options.inJustDecodeBounds = false

                // decoding image itself:
                imgCon = openConnection(picUrl)
                inImg = imgCon.inputStream
                // Any throwable, including a null or malformed URL, leaves bitmap null instead of
                // propagating.
                bitmap = BitmapFactory.decodeStream(inImg, null, options)
            } catch (t: Throwable) {
            }

            // Both connections are closed whether loading succeeded or not, and either one may
            // still be null.
            closeConnection(boundsCon, inBounds)
            closeConnection(imgCon, inImg)

            return bitmap
        }

        // this method opens and connects an HTTP connection to the given URL:
        private fun openConnection(picUrl: String?): HttpURLConnection {
            val con = URL(picUrl).openConnection()
            con?.let {
                (it as HttpURLConnection).run {
                    doInput = true
                    // Each connection serves a single request, so the server is asked to close the
                    // socket after it.
                    setRequestProperty("Connection", "close")
                    connect()

                    return this
                }
            } ?: run {
                // This branch runs only when openConnection() returned null.
                throw TypeCastException("null cannot be cast to non-null type java.net.HttpURLConnection")
            }
        }

        // this method finds the power-of-two sample size fitting the requested bounds:
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            var inputSize = 1
            val height = options.outHeight
            val width = options.outWidth
            // Example with a 1000x800 picture and bounds of 96: the halves are 500 and 400, and
            // inputSize doubles 1→2→4→8 until 500/8=62 drops below 96. The result is 8, giving
            // 125x100, which is still at least the requested size.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inputSize >= reqHeight && halfWidth / inputSize >= reqWidth) {
                    inputSize *= 2
                }
            }

            return inputSize
        }

        // this method closes the connection:
        private fun closeConnection(con: HttpURLConnection?, inStream: InputStream?) {
            // Failures while closing are swallowed so that the caller can still close the second
            // connection.
            try {
                con?.run {
                    disconnect()
                }

                inStream?.also {
                    it.close()
                }
            } catch (t: Throwable) {
            }
        }
    }
}
