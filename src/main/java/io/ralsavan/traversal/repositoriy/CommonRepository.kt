/*
 * Wraps each remote call of the travel API in a one-off NetworkDirectResource subclass and hands
 * the caller the LiveData that asLiveData builds from it. Every method only overrides createCall,
 * mapping fields of its request onto the API's arguments, except searchCountry, which also
 * overrides the fetch, cache and read hooks. Those hooks keep a sorted country list in
 * SingletonItem that later searches reuse.
 */
package io.ralsavan.traversal.repositoriy

import androidx.lifecycle.LiveData

import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.GetVersionAppRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.SearchCountryRequest
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.apiresponse.FindVisaResponse
import io.ralsavan.traversal.model.apiresponse.GetImageResponse
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.apiresponse.GetVersionAppResponse
import io.ralsavan.traversal.model.apiresponse.PromotionResponse
import io.ralsavan.traversal.api.TraversalApi
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.SingletonItem

import java.text.Collator
import java.util.Collections
import java.util.Locale

import okhttp3.ResponseBody

class CommonRepository(
        private val traversalService: TraversalApi
) {

    /**
     * requestBody must be non-null or the non-null assertion throws; a missing url becomes an
     * empty string, and the content is turned into a multipart part by ImageHelper before the PUT.
     */
    fun createImage(request: RequestWithToken<UploadImageRequest>) = object : NetworkDirectResource<ResponseBody>() {
        override fun createCall() = traversalService.putToUrl(request.requestBody!!.url
                ?: "", ImageHelper.toMultiPart(request.requestBody!!.content))
    }.asLiveData()


    fun getImage(request: RequestWithToken<String>) = object : NetworkDirectResource<GetImageResponse>() {
        override fun createCall() = traversalService.getImageFile("${request.authToken}", request.requestBody!!)
    }.asLiveData()

    fun getLocalization(url: String) = object : NetworkDirectResource<ResponseBody>() {
        override fun createCall() = traversalService.getFromUrl(url)
    }.asLiveData()

    /**
     * A missing token, packageId, applicationId or fileType is sent as an empty string and a
     * missing orgId as "0", while the body itself must be present.
     */
    fun getPresignedImage(request: RequestWithToken<GetPreSignedLinkRequest>) = object : NetworkDirectResource<GetPresignedResponse>() {
        override fun createCall() = traversalService.getAppUploadUrl(request.authToken ?: "", request.orgId
                ?: "0", request.requestBody!!, request.requestBody?.packageId ?: "", request.requestBody?.applicationId
                ?: "", request.requestBody?.fileType ?: "")
    }.asLiveData()

    /**
     * Takes the same fallbacks as getPresignedImage, but calls the task upload endpoint, which
     * receives no file type.
     */
    fun getPresignedImageETS(request: RequestWithToken<GetPreSignedLinkRequest>) = object : NetworkDirectResource<GetPresignedResponse>() {
        override fun createCall() = traversalService.getTaskUploadUrl(request.authToken ?: "", request.orgId
                ?: "0", request.requestBody!!, request.requestBody?.packageId ?: "", request.requestBody?.applicationId
                ?: "")
    }.asLiveData()

    /**
     * The upload category is fixed to "traveler-profile", so only the token, org and body come
     * from the request.
     */
    fun getPresignedImageTravelProfile(request: RequestWithToken<GetPreSignedLinkRequest>) = object : NetworkDirectResource<GetPresignedResponse>() {
        override fun createCall() = traversalService.getUploadUrl(request.authToken ?: "", request.orgId
                ?: "0", request.requestBody!!, "traveler-profile")
    }.asLiveData()

    fun getPromotion(request: String) = object : NetworkDirectResource<DataResponse<List<PromotionResponse>>>() {
        override fun createCall() = traversalService.getPromotions()
    }.asLiveData()

    fun getVersionApp(request: RequestWithToken<GetVersionAppRequest>) = object : NetworkDirectResource<List<GetVersionAppResponse>>() {
        override fun createCall() = traversalService.getAppVersions("${request.authToken}")
    }.asLiveData()

    /**
     * Each visa search field is passed through as-is and may be null; only orgId has a fallback,
     * "0".
     */
    fun getVisaProducts(request: RequestWithToken<FindVisaRequest>) = object : NetworkDirectResource<FindVisaResponse>() {
        override fun createCall() = traversalService.getVisaProducts("${request.authToken}", request.orgId
                ?: "0", request.requestBody?.residence, request.requestBody?.destination, request.requestBody?.nationality,
                request.requestBody?.entryDate, request.requestBody?.exitDate)
    }.asLiveData()

    fun searchCountry(request: SearchCountryRequest) = object : NetworkDirectResource<DataResponse<List<Country>>>() {
        override fun createCall() = traversalService.getCountries()

        // A network fetch is wanted only while no country list has been stored, so after the first
        // successful save later searches read the stored copy.
        override fun shouldFetch() = SingletonItem.countryList == null

        override fun saveCache(result: DataResponse<List<Country>>) {
            // Sort countries by display name, ignoring case and accents
            val collator = Collator.getInstance(Locale.getDefault())
            // With PRIMARY strength, names that differ only in case or accents compare as equal,
            // and the sort keeps them in the order the server sent, since Collections.sort is
            // stable.
            collator.strength = Collator.PRIMARY
            Collections.sort(result.data) { a, b -> collator.compare(a.displayName, b.displayName) }
            // The list sorted above is the one stored, so every later read sees countries in
            // display-name order.
            SingletonItem.countryList = result.data
        }

        // Each stored country goes through copy() into a new list, and an absent list yields an
        // empty one rather than null.
        override fun loadFromSharedPreference() = DataResponse(SingletonItem.countryList?.map { it.copy() }.orEmpty())

    }.asLiveData()

}
