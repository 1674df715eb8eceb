/*
 * Shows a single-choice dialog for an emergency contact's relationship and stores the user's
 * choice. A fixed list of resource keys is turned into localized labels. The contact's stored key
 * picks the starting row, or row 0 if it has none. An AtomicInteger is shared as a mutable holder
 * between the row-tap listener and the confirm handler, so confirm reads the last tapped row.
 */
package io.ralsavan.traversal.ui.profile.traveler.emergency.relationship

import android.content.Context
import android.content.DialogInterface
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.addcontact.EmergencyContactEditor
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import java.util.concurrent.atomic.AtomicInteger

class EmergencyRelationshipPresenter(nav: FragmentNavigator) : EmergencyContactEditor(nav) {
    init {
        setNavigator(nav)
    }

    override fun showRelationshipPicker(context: Context) {
        val selectedIndex = AtomicInteger()
        val relationships = arrayOf("spouse", "mother", "father", "children", "brother", "sister", "grandparent", "aunt", "uncle", "cousin", "nephew", "niece", "siblings_in_law", "friend")
        val relArray = ArrayList<String>()
        // The range 0..13 covers exactly the 14 keys; adding a key requires widening this range.
        for (i in 0..13) {
            val label = StringHelper.getStringResourceByName(relationships[i])
            relArray.add(label)
        }
        // For example, "aunt" gives index 7; a stored key not in the list gives -1 from indexOf,
        // so no row starts selected.
        selectedIndex.set(if (contact?.relationship != null) relationships.indexOf(contact?.relationship) else 0)
        DialogHelper.displaySelectRadioDialog(localizer?.view,
                context,
                TraversalApp.localizedString("select_relationship"),
                relArray.toTypedArray(),
                selectedIndex.get(),
                RelationshipClickListener(selectedIndex),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // -1 means no relationship is selected
                    if (selectedIndex.get() != -1) {
                        // The localized label goes to relationshipStr for display, and the raw key
                        // goes to relationship so that indexOf can find it next time.
                        contact?.relationshipStr = StringHelper.getStringResourceByName(relationships[selectedIndex.get()])
                        contact?.relationship = relationships[selectedIndex.get()]
                        binding.get().addressInput.let {
                            TextInputHelper.setMessage(it.counter, it.inputField, it.instructionText)
                        }
                    }
                })
    }

    /**
     * Records each tapped row index without closing the dialog; the value is only applied when the
     * user confirms.
     */
    private class RelationshipClickListener internal constructor(private val selectedIndex: AtomicInteger) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            selectedIndex.set(which)
        }
    }
}
