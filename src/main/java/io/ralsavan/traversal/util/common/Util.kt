package io.ralsavan.traversal.util.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import com.google.gson.Gson

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.InstallReferrerActivity
import io.ralsavan.traversal.model.LanguageModel

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.HashMap

import org.json.JSONObject

class Util {

    companion object {

        /**
         * On first use the language file is copied from assets into the files folder. After that
         * it is always read from the files folder, so a file saved there takes precedence over the
         * asset.
         */
        fun getLocalization(): HashMap<*,*> {
            var json : JSONObject? = null
            val language = LanguageModel.getCurrentLanguageFile()
            var path = TraversalApp.getRunningContext().filesDir.toString() +"/"+language
            val file = File(path)

            val gson = Gson(); // json serializer to convert the json string to a map

            if(!file.exists()) {
                try {
                    // copy the language file from the assets to the files folder
                    FileOutputStream(file).use { outputStream ->

                        // OPEN LANGUAGE FILE FROM ASSETS FOLDER
                        TraversalApp.getRunningContext().assets.open(language).use { fileReader ->

                            // COPY FILE FROM ASSETS TO FOLDER
                            copyFile(fileReader, outputStream)
                        }
                    }

                }catch(ex:Exception) {
                    // the incomplete copy is removed so the next launch copies the asset again
                    file.delete()
                }   finally {
                    // This return in finally runs whether or not the copy succeeded, so reading
                    // falls through to whatever is in the files folder. If the read returns null,
                    // !! throws a NullPointerException.
                    json = JSONObject(loadJSONFromDir(TraversalApp.getRunningContext(),language)!!)
                    return gson.fromJson(json.toString(), HashMap::class.java)
                }
            }else{
                json = JSONObject(loadJSONFromDir(TraversalApp.getRunningContext(),language)!!)
                return gson.fromJson(json.toString(), HashMap::class.java)
            }
        }

        /**
         * Unwraps nested ContextWrappers through baseContext until it finds an Activity. It
         * returns null for a null context or one that is not a wrapper.
         */
        fun getActivity(context: Context?): Activity? {
            if (context == null) {
                return null
            } else if (context is ContextWrapper) {
                return if (context is Activity) {
                    context
                } else {
                    getActivity(context.baseContext)
                }
            }
            return null
        }

        /**
         * Single file copy
         */
        private fun copyFile(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(1024)
            var read: Int

            while (true) {
                read = input.read(buffer)
                if (read != -1) {
                    output.write(buffer, 0, read)
                } else {
                    break
                }
            }
        }

        /**
         * Load json from the app's files folder
         */
        fun loadJSONFromDir(context : Context,fileName:String): String? {
            val stringBuilder = StringBuilder()
            var bufferedReader: BufferedReader? = null
            try {
                var currentLine: String = ""
                var path = context.filesDir.toString() +"/"+fileName
                val file = File(path)
                val stream = FileInputStream(file)
                bufferedReader = BufferedReader(InputStreamReader(stream))
                // Lines are appended without separators, so the result has no line breaks. JSON
                // needs none between tokens.
                while (true) {
                    try {
                        val line = bufferedReader.readLine() ?: break
                        currentLine = line
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    stringBuilder.append(currentLine)
                }

                // reading complete
                stream.close()
                return stringBuilder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Returned when the file is missing or cannot be opened.
            return null

        }

        /**
         * Save json to the app's files folder
         */
        fun saveJSONToAsset(context: Context,fileName:String, data:String): Boolean {
            // FileOutputStream without append truncates, so the whole file is replaced. The writer
            // uses the default charset, the same one the reader in loadJSONFromDir uses.
            try {
                // the .json file is kept in the app's files dir under fileName
                val file = File(context.filesDir.toString()+"/"+fileName)
                // create the file if it doesn't exist yet
                if (!file.exists()) {
                    file.createNewFile()
                }

                // output stream to write the file with
                val fos = FileOutputStream(file)

                // writer to write into the file with
                val writer = OutputStreamWriter(fos)

                // write to the file, then flush and close the writer
                writer.use { it.write(data) }

                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

        }

        /**
         * Checks whether wifi or mobile data is connected
         */
        fun isOnline(): Boolean {
            // Only Wi-Fi and mobile are checked, so other transports count as offline.
            // getNetworkInfo gives null on devices without that network type.
            val cm = TraversalApp.getRunningContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val netMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            return netWifi != null && netWifi.isConnected || netMobile != null && netMobile.isConnected
        }


        /**
         *  Firebase Analytical Event Handler - Logs firebase event for analytics
         *  event = Event Name
         *  params = additonal params to be sent i.e event params
         */
        fun logFirebaseAnalyticsEvent(context:Context,event:String,params:Map<String,String>?) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            val referrerParams = InstallReferrerActivity.referrerParams

            // Referrer values go in first, so a caller param with the same key replaces them,
            // because putString overwrites existing keys.
            for((key,value) in referrerParams) {
                bundle.putString(key, value)
            }
            if(params != null) {
                for((key,value) in params) {
                    bundle.putString(key, value)
                }
            }
            firebaseAnalytics.logEvent(event, bundle)
        }

        /**
         * Draws Text on Given Bitmap
         */
        fun drawTextToBitmap(gContext: Context,
                             bitmap: Bitmap,
                             gText: String): Bitmap {
            val resources = gContext.resources
            val scale = resources.getDisplayMetrics().density
            // new mutable bitmap of the same size
            val bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // new antialised Paint
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // text color - white
            paint.color = Color.WHITE
            // text size in pixels
            paint.textSize = (40 * scale).toInt().toFloat()
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.WHITE)

            // draw text to the Canvas center
            val bounds = Rect()
            paint.getTextBounds(gText, 0, gText.length, bounds)
            // Integer division. Example: a 300px wide bitmap with 100px wide text starts drawing
            // at x = 100.
            var x = (bitmap.getWidth() - bounds.width()) / 2
            // y is the text baseline, so adding half the bounds height puts the text roughly
            // centred vertically. Example: a 200px tall bitmap with 40px high text gives a
            // baseline at 120.
            var y = (bitmap.getHeight() + bounds.height()) / 2

            // The grey fill is drawn first so the white text and shadow stand out.
            canvas.drawColor(Color.GRAY)
            canvas.drawText(gText, x.toFloat(), y.toFloat(), paint)

            return bitmap
        }
    }

}
