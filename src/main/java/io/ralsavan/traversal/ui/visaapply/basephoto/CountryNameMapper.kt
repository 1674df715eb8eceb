/*
 * Maps a country value to a display string through CommonHelper.getNameByIso3, except "USA", which
 * comes back as it is.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import io.ralsavan.traversal.util.common.CommonHelper

internal object CountryNameMapper : (String) -> String {
    override fun invoke(value: String): String {
        return (if (value != "USA") {
            CommonHelper.getNameByIso3(value)
        } else {
            value
        }).toString()
    }
}
