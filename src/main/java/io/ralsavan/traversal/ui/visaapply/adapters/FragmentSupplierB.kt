package io.ralsavan.traversal.ui.visaapply.adapters

import androidx.fragment.app.Fragment

/**
 * Returns the fragment given at construction, unchanged, on every invocation.
 */
class FragmentSupplierB(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
