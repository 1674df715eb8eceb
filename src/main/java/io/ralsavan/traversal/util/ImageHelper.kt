/*
 * Image utility object for the app. It decodes Base64 or raw bytes into bitmaps; resizes, crops,
 * rotates and flips them; and builds image-picker chooser intents. It also saves JPEG data into
 * the app's private files directory and returns Uris, and resolves content Uris to file paths for
 * EXIF reading, deletion and OkHttp upload bodies. It computes MD5 hex digests and loads images
 * through Glide or a download queue shared via SingletonItem.queue and
 * SingletonItem.asyncTaskList. saveBitmapToJpg patches the JFIF density with setDpi before
 * writing, and toMultiPart and modifyOrientation rely on getPath to turn a Uri into a readable
 * path.
 */
package io.ralsavan.traversal.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ImageLoadModel
import io.ralsavan.traversal.ui.base.ImageDownloadTask
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar

import kotlin.math.roundToInt

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

@Suppress("unused")
object ImageHelper {
    /**
     * Compresses at JPEG quality 90 into memory and returns the bytes; the source bitmap is left
     * intact and still owned by the caller.
     */
    fun tobyte(bmp: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        return stream.toByteArray()
    }

    /**
     * Accepts either bare Base64 or a data-URL form. When a comma appears after index 0,
     * everything up to and including the first comma is dropped, so "data:image/png;base64,AAAA"
     * becomes "AAAA". Decoding uses flag 0, the DEFAULT Base64 mode. The result is null for null
     * input or when BitmapFactory cannot decode the bytes; a decoded bitmap gets density 300.
     */
    fun converToImage(base64: String?): Bitmap? {
        var base64 = base64
        return if (base64 != null) {
            if (base64.indexOf(',') > 0)
                base64 = base64.substring(base64.indexOf(',') + 1)
            val outputStream = ByteArrayOutputStream()
            val imageBytes = Base64.decode(base64, 0)
            val b = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            b?.setDensity(300)
            b
        } else
            null
    }


    @JvmStatic
    fun convertToImage(byte: ByteArray?): Bitmap? {
        if (byte != null) return BitmapFactory.decodeByteArray(byte, 0, byte.size)
        return null
    }

    /**
     * Streams the file through an 8 KB buffer into an MD5 digest and returns 32 lowercase hex
     * characters. It returns null when MD5 is unavailable or the file cannot be opened, and wraps
     * read failures in a RuntimeException. The stream is closed in finally on every path past
     * opening.
     */
    fun calculateMD5(file: File?): String? {
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e); return null
        }

        val inputStream: InputStream
        try {
            inputStream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            Timber.e(e); return null
        }

        val buffer = ByteArray(8192)
        var read: Int
        try {
            // read returns -1 at end of stream, which ends the loop; each chunk is digested only
            // up to the count actually read.
            while (inputStream.read(buffer).also { read = it } > 0) {
                digest.update(buffer, 0, read)
            }
            val md5sum = digest.digest()
            val bigInt = BigInteger(1, md5sum)
            var output = bigInt.toString(16)
            output = String.format("%32s", output).replace(' ', '0')
            return output
        } catch (e: IOException) {
            throw RuntimeException("Unable to process file for MD5", e)
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                Timber.e(e)
            }

        }
    }

    /**
     * Opens a chooser for picking several PNG/JPEG images. Each activity that can handle
     * GET_CONTENT gets its own explicit copy of the intent. The last copy becomes the chooser's
     * main target and the rest go in EXTRA_INITIAL_INTENTS, so each app is listed once. With no
     * matching activity, a blank Intent is the main target. The fragment must be attached, or
     * requireContext throws.
     */
    fun createSelectImages(fragment: Fragment) {
        val acceptedMimeTypes = arrayOf("image/png", "image/jpeg", "image/jpg")
        val selectImageIntent = Intent(Intent.ACTION_GET_CONTENT)
        selectImageIntent.type = "image/*"
        selectImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        selectImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptedMimeTypes)

        val intentList = ArrayList<Intent>()

        val pm = fragment.requireContext().packageManager
        val resInfo = pm.queryIntentActivities(selectImageIntent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val intent = Intent(selectImageIntent)
            intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
            intentList.add(intent)
        }

        var mainIntent: Intent? = null

        if (resInfo.isEmpty()) {
            mainIntent = Intent()
        } else {
            // With three resolvers, index 2 becomes the main intent and indices 0 and 1 stay as
            // initial intents.
            mainIntent = intentList[resInfo.size - 1]
            intentList.removeAt(resInfo.size - 1)
        }

        val chooserIntent = Intent.createChooser(mainIntent, "Select Image")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())

        // Callers must match this request code in onActivityResult.
        fragment.startActivityForResult(chooserIntent, Constants.REQUEST_PICK_IMAGE)
    }

    /**
     * Same chooser as createSelectImages but without EXTRA_ALLOW_MULTIPLE, so the picker returns
     * one image. It uses the same request code, so the result handler gets both kinds of pick
     * under Constants.REQUEST_PICK_IMAGE.
     */
    fun createSelectImage(fragment: Fragment) {
        val acceptedMimeTypes = arrayOf("image/png", "image/jpeg", "image/jpg")
        val selectImageIntent = Intent(Intent.ACTION_GET_CONTENT)
        selectImageIntent.type = "image/*"
        selectImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptedMimeTypes)

        val intentList = ArrayList<Intent>()

        val pm = fragment.requireContext().packageManager
        val resInfo = pm.queryIntentActivities(selectImageIntent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val intent = Intent(selectImageIntent)
            intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
            intentList.add(intent)
        }

        var mainIntent: Intent? = null

        if (resInfo.isEmpty()) {
            mainIntent = Intent()
        } else {
            mainIntent = intentList[resInfo.size - 1]
            intentList.removeAt(resInfo.size - 1)
        }

        val chooserIntent = Intent.createChooser(mainIntent, "Select Image")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())

        fragment.startActivityForResult(chooserIntent, Constants.REQUEST_PICK_IMAGE)
    }

    /**
     * Cross-fades the ImageView to drawable id. The new drawable is set only when the fade-out
     * ends, then the fade-in starts. The view's tag records the id last shown this way, and a
     * repeat call with that id returns before any animation starts. The tag must parse as an Int,
     * which holds when only this method sets it.
     */
    fun ImageViewAnimatedChange(c: Context, v: ImageView, @DrawableRes id: Int) {
        val anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out)
        val anim_in = AnimationUtils.loadAnimation(c, android.R.anim.fade_in)
        if (v.tag != null) {
            val n = v.tag.toString().toInt()
            if (id == n) return
        }
        anim_out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                v.setImageDrawable(c.getDrawable(id))
                v.tag = id

                anim_in.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                v.startAnimation(anim_in)
            }
        })
        v.startAnimation(anim_out)
    }

    /**
     * Decodes the image behind url with a sample size taken from the size of the file at url.path;
     * options defaults to a fresh BitmapFactory.Options and is changed in place. For a content Uri
     * the path usually names no real file, File.length() returns 0, and the sample size stays 1.
     * The decoded bitmap is mutable; null comes back when decoding fails or url is null.
     */
    fun getBitmap(cr: ContentResolver, url: Uri?, options: BitmapFactory.Options = BitmapFactory.Options()): Bitmap? {
        var bitmap: Bitmap? = null
        var result = File(url?.path)
        result.length()

        // One step per 3 MiB, rounded and clamped to 1..5. A 10,485,760-byte file gives 3.33, so
        // 3; a 1 MiB file gives 0, raised to 1; a 20 MiB file gives 7, capped at 5. BitmapFactory
        // rounds inSampleSize down to a power of two, so 3 decodes as 2 and 5 as 4.
        var sample = (result.length().toDouble() / (1024 * 1024 * 3)).roundToInt()
        if (sample > 1) if (sample > 5) sample = 5 else sample
        else
            sample = 1
        options.inSampleSize = sample
        options.inMutable = true
        var inputStream: InputStream? = if (url != null) cr.openInputStream(url) else null
        bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        return bitmap
    }

    /**
     * Draws the whole image into a new ARGB_8888 bitmap sized for a 33 x 48 mm photo. X and Y are
     * scaled separately, so the aspect ratio is not kept. The input is recycled and must not be
     * used afterwards.
     */
    fun getResizedBitmapToFitPhoto(context: Context, image: Bitmap): Bitmap {
        // Scale to a 33 x 48 mm photo at the display's density
        val mmPerPx = getMmPerPx(context)
        // getMmPerPx gives the pixel count of one millimetre. At an xdpi of 480, that is 480 /
        // 25.4 ≈ 18.9, so the width comes to about 624 px.
        val photoWidth = (33 * mmPerPx)
        val photoHeight = (48 * mmPerPx)

        var resizedBitmap = Bitmap.createBitmap(Math.round(photoWidth), Math.round(photoHeight), Bitmap.Config.ARGB_8888)
        val ratioX = photoWidth / image.width
        val ratioY = photoHeight / image.height

        val middleX = 0
        val middleY = 0

        val scaleMatrix = Matrix()

        scaleMatrix.setScale(ratioX, ratioY, middleX.toFloat(), middleY.toFloat())

        val canvas = Canvas(resizedBitmap)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(image, middleX.toFloat(), middleY.toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
        image.recycle()
        return resizedBitmap
    }

    /**
     * Bilinear resize through FastBitmap so that the width (when isPortait) or the height equals
     * length, keeping the aspect ratio. For example, 4000x3000 with isPortait false and length
     * 1500 gives height 1500 and width 2000. If fb.getSize() still exceeds 3 * 1024 * 1024, the
     * method calls itself on the result with that side divided by 1.1 until the check passes.
     */
    fun getResizedBitmapByLength(
        isPortait: Boolean,
        image: Bitmap,
        length: Int
    ): Bitmap {
        val fb = Catalano.Imaging.FastBitmap(image)
        val ratio = fb.getWidth().toFloat() / fb.getHeight()
        val width: Int
        val height: Int

        if (isPortait) {
            width = length
            height = (width / ratio).toInt()
        } else {
            height = length
            width = (height * ratio).toInt()
        }

        val ratioX = width.toFloat() / fb.getWidth()
        val ratioY = height.toFloat() / fb.getHeight()

        // Multiplying back by ratioX and ratioY reproduces width and height, so the filter targets
        // 2000x1500 in the example above.
        Catalano.Imaging.Filters.ResizeBilinear((fb.getWidth() * ratioX).toInt(), (fb.getHeight() * ratioY).toInt()).applyInPlace(fb)

        if (fb.getSize() > 3 * 1024 * 1024) {
            val resizedImage: Bitmap = fb.toBitmap()

            return getResizedBitmapByLength(isPortait, resizedImage, ((if (isPortait) fb.getWidth() else fb.getHeight()) / 1.1).toInt())
        }

        return fb.toBitmap()
    }

    /**
     * allocationByteCount is the memory held by the pixels. For ARGB_8888 that is 4 bytes per
     * pixel, so 1000x750 gives 3,000,000.
     */
    fun byteSizeOf(bitmap: Bitmap): Int {
        val result = bitmap.allocationByteCount

        Timber.d("byteSizeOf: $result")
        return result
    }

    /**
     * Fits the longer side to a length derived from length, keeping the aspect ratio. It draws
     * into a new ARGB_8888 bitmap and recycles the input. The method then halves repeatedly while
     * the allocation exceeds 1 MiB, and each recursive call recycles the bitmap it was given.
     */
    fun getPhotoResize(image: Bitmap, length: Int): Bitmap {
        // Lengths above 2000 are divided by their whole thousands: 2500 / 2 = 1250, 3500 / 3 =
        // 1166. Lengths of 2000 or less pass unchanged.
        val photoWidth = (if (length > 2000) length / (length / 1000) else length)

        val width: Int
        val height: Int

        val ratio = image.width.toFloat() / image.height

        // A ratio above 1 means landscape, so the width takes photoWidth; otherwise the height
        // does. For example, 4000x3000 at length 2500 becomes 1250x937.
        if (ratio > 1) {
            width = photoWidth
            height = (width / ratio).toInt()
        } else {
            height = photoWidth
            width = (height * ratio).toInt()
        }

        var resizedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val ratioX = width.toFloat() / image.width
        val ratioY = height.toFloat() / image.height

        val middleX = 0
        val middleY = 0

        val scaleMatrix = Matrix()

        scaleMatrix.setScale(ratioX, ratioY, middleX.toFloat(), middleY.toFloat())

        val canvas = Canvas(resizedBitmap)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(image, middleX.toFloat(), middleY.toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
        image.recycle()

        // Tracing 1250x937: it holds 4,685,000 bytes, so the next length is 625, giving 625x468 at
        // 1,170,000 bytes. That is still over 1,048,576, so the next length is 312, giving
        // 312x233. For portrait images the halved width is applied to the height in the recursive
        // call.
        while (byteSizeOf(resizedBitmap) > 1024 * 1024)
            resizedBitmap = getPhotoResize(resizedBitmap, resizedBitmap.width / 2)
        return resizedBitmap
    }

    /**
     * Converts 1 mm to pixels with the display's xdpi, so the value grows with screen density.
     */
    fun getMmPerPx(context: Context): Float {
        val mm: Float
        val metrics = context.resources
        mm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f, metrics.displayMetrics)
        return mm
    }

    /**
     * Offsets are percentages of the source size. The left offset is trimmed from both the left
     * and the right; top and bottom are trimmed separately. For 1000x800 with 10, 20 and 5, the
     * crop starts at (100, 160) and is 800x600. Integer division truncates, and
     * Bitmap.createBitmap throws IllegalArgumentException if the region leaves the source.
     */
    fun cropPassport(source: Bitmap, offsetXFromLeft: Int, offsetYFromTop: Int, offsetFromBottom: Int): Bitmap {
        val bWidth = source.width
        val bHeight = source.height

        return Bitmap.createBitmap(source,
            bWidth * offsetXFromLeft / 100,
            bHeight * offsetYFromTop / 100,
            bWidth - offsetXFromLeft * 2 * bWidth / 100,
            bHeight - (offsetFromBottom + offsetYFromTop) * bHeight / 100)
    }

    /**
     * Resolves the Uri to a file path, deletes that file, then asks the media scanner to rescan
     * the path so MediaStore can drop the entry. Any exception is logged and swallowed.
     */
    fun removeImage(context: Context, imageUri: Uri) {
        try {
            val file = File(getFilePath(context, imageUri) ?: "")
            if (file.exists()) {
                if (file.delete()) {
                    Timber.i("file Deleted :")
                    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
                } else Timber.i("file not Deleted :")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row. When the query returns no cursor at
     * all, it falls back to the Uri's own path; use closes the cursor either way.
     */
    private fun getFilePath(context: Context, imageUri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(imageUri, projection, null, null, null)
        return if (cursor != null) {
            cursor.use {
                it.moveToFirst()
                val columnIndex = it.getColumnIndex(projection[0])
                it.getString(columnIndex)
            }
        } else {
            imageUri.path
        }
    }

    /**
     * Saves at a density of 300 dpi.
     */
    fun saveImage(context: Context, bitmap: Bitmap): Uri {
        return saveBitmapToJpg(context, bitmap, 300)
    }

    fun saveBitmapToJpg(context: Context, bitmap: Bitmap, dpi: Int): Uri {
        val myDir = context.filesDir
        val c = Calendar.getInstance()
        val formattedDate = c.timeInMillis
        val fname = formattedDate.toString() + ".jpg"
        val file = File(myDir, fname)

        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val imageInByte = byteArrayOutputStream.toByteArray()

        // The density is patched in memory before writing, so the file on disk already carries it.
        setDpi(imageInByte, dpi)

        try {
            val out = FileOutputStream(file)
            out.use { it.write(imageInByte) }
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }

        val uri = Uri.fromFile(file)

        return uri
    }

    // Writes the density fields of the JFIF header of JPEG data
    fun setDpi(imageData: ByteArray, dpi: Int) {
        // Density unit: dots per inch
        imageData[0x0D] = 1
        // X density MSB
        imageData[0x0E] = (dpi shr 8).toByte()
        // X density LSB
        imageData[0x0F] = (dpi and 0xff).toByte()
        // Y density MSB
        imageData[0x10] = (dpi shr 8).toByte()
        // Y density LSB
        imageData[0x11] = (dpi and 0xff).toByte()
    }

    /**
     * Writes the bytes unchanged to a timestamp-named .jpg in filesDir and returns a Uri meant for
     * sharing. It returns null when writing fails.
     */
    fun saveImageToShare(context: Context, imageInByte: ByteArray?): Uri? {
        val myDir = context.filesDir
        val c = Calendar.getInstance()
        val formattedDate = c.timeInMillis
        val fname = formattedDate.toString() + ".jpg"
        val file = File(myDir, fname)
        try {
            val out = FileOutputStream(file)
            val bos = BufferedOutputStream(out)
            bos.use {
                bos.write(imageInByte)
                bos.flush()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)

            } else {
                return Uri.fromFile(file)
            }
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }

        return null
    }

    fun saveImage(context: Context, imageInByte: ByteArray?): Uri? {
        val myDir = context.filesDir
        val c = Calendar.getInstance()
        val formattedDate = c.timeInMillis
        val fname = formattedDate.toString() + ".jpg"
        val file = File(myDir, fname)
        try {
            val out = FileOutputStream(file)
            val bos = BufferedOutputStream(out)
            bos.use {
                bos.write(imageInByte)
                bos.flush()
            }


            return Uri.fromFile(file)

        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }

        return null
    }

    /**
     * Turns a Uri into a file-system path by provider authority. A primary external-storage
     * document "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg". A
     * Downloads document id is looked up in public_downloads. A media document "image:42" is
     * queried in the Images table with _id = 42. Other content Uris are asked for _data, file Uris
     * give their path, and everything else gives null.
     */
    @SuppressLint("NewApi")
    private fun getPath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }

                // TODO handle non-primary volumes
            } else if (isDownloadsDocument(uri)) {
                // The Downloads document id is parsed as a long, and a non-numeric id gives
                // null.
                val id = DocumentsContract.getDocumentId(uri)
                // The numeric id is appended as the row id of the public downloads Uri.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)

                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                // The part after the colon is the row id, bound to the _id=? placeholder.
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    /**
     * Same resolution as above, using the context from TraversalApp.getRunningContext().
     */
    fun getPath(uri: Uri): String? {
        return getPath(TraversalApp.getRunningContext(), uri)
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        // Only the first row is read; the result is null when the query returns no cursor or no
        // rows. use closes the cursor even on the early return.
        cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndexOrThrow(column)
                return it.getString(index)
            }
        }
        return null
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * The file is not read here: OkHttp's asRequestBody opens it when the request body is written.
     * The file must therefore still exist when the upload runs.
     */
    fun toMultiPart(uri: Uri): RequestBody {
        val file = File(getPath(uri) ?: "")
        return file.asRequestBody("image/jpeg".toMediaTypeOrNull())
    }

    /**
     * Reads the EXIF orientation from the resolved path and returns a rotated or mirrored copy.
     * Other orientation values return the input. Any failure, including a Uri that resolves to no
     * path, also returns the input unchanged. The input is never recycled here.
     */
    @Suppress("SameParameterValue")
    fun modifyOrientation(context: Context, bitmap: Bitmap, uri: Uri): Bitmap {
        return try {
            // Throwing on a missing path sends that case into the catch below, which returns the
            // bitmap as is.
            val ei = ExifInterface((getPath(context, uri) ?: throw NullPointerException()))
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate(bitmap, 270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flip(bitmap, true, false)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> flip(bitmap, false, true)
                else -> bitmap
            }
        } catch (e: Exception) {
            bitmap
        }

    }

    /**
     * createBitmap applies the matrix with filtering. A 90 or 270 degree turn swaps width and
     * height, so 400x300 becomes 300x400.
     */
    private fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0,
            bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A scale of -1 mirrors along that axis; createBitmap maps the mirrored bounds into a new
     * bitmap of the same size.
     */
    private fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale((if (horizontal) -1 else 1).toFloat(), (if (vertical) -1 else 1).toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Hashes the UTF-8 bytes of the string and left-pads the hex with '0' until it is 32
     * characters long, matching the String.format padding used by calculateMD5.
     */
    fun md5(encTarget: String): String {
        @SuppressLint("PackageManagerGetSignatures") var md: MessageDigest? =
            null
        md = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            println("Exception while encrypting to md5")
            e.printStackTrace()
            null
        }
        md!!.update(encTarget.toByteArray())
        var md5 = BigInteger(1, md.digest()).toString(16)
        while (md5.length < 32) {
            md5 = "0$md5"
        }
        return md5
    }

    /**
     * Returns 32 lowercase hex characters. Null input, or MD5 being unavailable, gives an empty
     * string.
     */
    fun calculateMD5(bytes: ByteArray?): String {
        if (bytes == null) return ""
        try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(bytes)
            val bigInt = BigInteger(1, digest)
            var output = bigInt.toString(16)
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0')
            return output
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Loads url as a Bitmap through Glide without binding to a view. The result goes to result,
     * and context must not be null. Returning true from onResourceReady tells Glide the resource
     * was handled, which is why the target is notified by hand. onLoadFailed returns false so
     * Glide handles the failure normally, and result is not called on failure.
     */
    fun loadImageGlide(context: Context?, url: String?, result: ResultCallback<Bitmap>?) {
        val target = Glide.with(context!!).asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Bitmap>, isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any, target: Target<Bitmap>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (result != null) {
                        result!!.onResult(resource)
                        resource ?: throw NullPointerException()
                        target.onResourceReady(resource, null)
                    }
                    return true

                }
            })
            .placeholder(R.drawable.progress_animation)
        target.submit()
    }

    /**
     * Queues image downloads that target a view. The view shows ic_loading with an endless 1200 ms
     * rotation while waiting. When view is null, nothing is queued or started.
     */
    fun loadImageByQueue(context: Context, url: String?, view: ImageView?, result: ResultCallback<in ByteArray>?) {
        val queue = SingletonItem.queue
        if (view != null) {
            url ?: throw NullPointerException()
            queue.add(ImageLoadModel(url, view, result as ResultCallback<ByteArray>?))
        }

        if (view != null) {
            view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
            val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.duration = 1200
            view.animation = rotateAnimation

            // The request added at the top is already counted, so a size of at most 1 means
            // nothing else was waiting. In that case an ImageDownloadTask starts now and is
            // recorded in SingletonItem.asyncTaskList.
            if (queue.size <= 1) {
                val downloadTask = ImageDownloadTask(object : ResultCallback<ByteArray> {
                    override fun onResult(model: ByteArray?) {
                        // Clearing the animation stops the spinner before the bytes reach the
                        // caller.
                        view.animation = null
                        result?.onResult(model)
                    }
                }, view)
                SingletonItem.asyncTaskList.add(downloadTask)
                downloadTask.execute(url)
            } else {
                url ?: throw NullPointerException()
                queue.add(ImageLoadModel(url, view, result as ResultCallback<ByteArray>?))
            }
        }
    }
}
