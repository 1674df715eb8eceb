package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose

import io.ralsavan.traversal.model.Country

/**
 * data that represents search response for list of countries/country searches
 * */
data class SearchCountryResponse(@Expose
                                 var countries: List<Country>? = null) : BaseResponseModel<SearchCountryResponse>()
