/*
 * Maps a country to its label: the alpha-3 code for "USA", otherwise its display name.
 */
package io.ralsavan.traversal.camera

import io.ralsavan.traversal.model.Country

object CountryLabelMapper : (Country) -> CharSequence{
    override fun invoke(country: Country): CharSequence {
        return if (country.isoAlpha3 == "USA") country.isoAlpha3.toString() else country.displayName
    }
}
