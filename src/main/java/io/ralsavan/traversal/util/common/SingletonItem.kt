/*
 * Process-wide mutable store shared by screens and helpers: cached countries, cart and shipping
 * responses, pending image loads, the localization table and the signed-in account. All fields are
 * plain vars without synchronization. Localization is loaded once when the object is first
 * accessed.
 */
package io.ralsavan.traversal.util.common

import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.ImageLoadModel
import io.ralsavan.traversal.model.apiresponse.GetCartShipmentsResponse
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.util.SharedPreferenceHelper
import java.util.ArrayDeque
import java.util.Queue

object SingletonItem {
    var image: Bitmap? = null
    var filePath: Uri? = null
    var asyncTaskList: MutableList<AsyncTask<*, *, *>> = ArrayList<AsyncTask<*, *, *>>()
    var serviceName: String? = null
    var listener: ResultCallback<*>? = null
    /**
     * CommonHelper's country lookups scan this list and return null while it is null.
     */
    var countryList: List<Country>? = null
    var supportedCountry: List<Country>? = null
    var profileId: String? = null
    var imageCache: List<Pair<String, ByteArray>> = ArrayList<Pair<String, ByteArray>>()
    var queue: Queue<ImageLoadModel> = ArrayDeque()
    var cartInfo: ListGetDraftItemsResponse? = null
    var cartShippingService: GetCartShipmentsResponse? = null
    var extraServiceList: List<ExtraService>? = null
    /**
     * The loaded map must really be a HashMap, otherwise this cast fails during object
     * initialization.
     */
    var localization: HashMap<String, String> = Util.getLocalization() as HashMap<String, String>
    var shouldSaveApplication: Boolean = true

    /**
     * Loaded from shared preferences on first read while null; if nothing is saved, the load is
     * retried on every read.
     */
    public var accountInformation: AccountInformation? = null
        get() {
            if (field == null) {
                field = SharedPreferenceHelper.getSavedUserProfileLocal(TraversalApp.getRunningContext())
            }
            return field
        }

}
