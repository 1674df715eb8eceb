/*
 * Returns the fragment given at construction, unchanged, on every invocation.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import androidx.fragment.app.Fragment

class FragmentSupplierA(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
