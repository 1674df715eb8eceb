/*
 * Adapts a list of Country items for an indexed list. Each row is inflated from a layout with the
 * binding component the adapter is given, and it shows the display name followed by the
 * three-letter code in parentheses. getSections builds the letter index and fills the position
 * list that getPositionForSection reads, so it must run first.
 */
package io.ralsavan.traversal.ui.visaapply.nationalities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.databinding.TitleLabelBinding
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import java.util.Locale

class CountryListAdapter(private val dataBindingComponent: DataBindingComponent) :
    BaseBindingAdapter<Country, TitleLabelBinding>(), SectionIndexer {
    private var names: List<String> = ArrayList()
    /**
     * Stays null until getSections runs. After that it holds the first position of each section,
     * in the same order as the returned sections.
     */
    private var mSectionPositions: ArrayList<Int>? = null

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Throws if getSections has not run yet, or if the index is past the last section.
        return mSectionPositions!![sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        // Reports section 0 for every position, whatever letter the row starts with.
        return 0
    }

    override fun bindItem(binding: TitleLabelBinding, item: Country) {
        // For example, display name "France" with code "FRA" gives "France (FRA)".
        binding.setTitle(String.format("%s (%s)", item.displayName, item.isoAlpha3))
    }

    override fun createBinding(parent: ViewGroup): TitleLabelBinding {
        return DataBindingUtil.inflate<TitleLabelBinding>(
            LayoutInflater.from(parent.context),
            R.layout.search_text_item,
            parent,
            false,
            dataBindingComponent
        )
    }

    // Collects the distinct upper-case first letters and the position where each first appears.
    override fun getSections(): Array<String> {
        val sections: MutableList<String> = ArrayList(26)
        // Rebuilt on every call from the countries bound now, so the positions line up
        // index-for-index with the returned sections.
        names = items.map { it.displayName }
        mSectionPositions = ArrayList(26)
        for (i in names.indices) {
            // Names that are empty add no section.
            if (names[i].isNotEmpty()) {
                val section = names[i][0].toString().uppercase(Locale.getDefault())
                // The letters are upper-cased first, so "Albania", "algeria" and "Brazil" give
                // sections A and B, at positions 0 and 2.
                if (!sections.contains(section)) {
                    sections.add(section)
                    mSectionPositions!!.add(i)
                }
            }
        }
        return sections.toTypedArray()
    }
}
