// OutletClickListener's kinds 2 and 4, moved here unchanged with their imports: a row's key to a
// chat adapter's handler, over `items.ItemWithKey`, and a chip of `payment.PaymentSetupFragment`;
// neither class is in the first commit, and nothing creates these kinds. Not built.
import app.adapters.ChatMessageAdapter
import com.google.android.material.chip.Chip
import items.ItemWithKey
import payment.PaymentSetupFragment

            /**
             * Only the row's key reaches the handler, not the whole item.
             */
            2 -> (target as ChatMessageAdapter).handler.invoke((payload as ItemWithKey).key)

            4 -> {
                val chip = target as Chip
                val fragment = payload as PaymentSetupFragment
                // Unchecking a chip changes nothing here; only checking one moves the selection.
                if (chip.isChecked) {
                    val currentSelected = fragment.selectedIndex
                    val tag = chip.tag
                    // A chip whose tag matches the current selection is ignored; a non-Int tag
                    // fails at the cast below.
                    if (tag !is Int || currentSelected != tag) {
                        fragment.selectedIndex = chip.tag as Int
                        val selectedInt = chip.tag as Int
                        val chipGroup = fragment.binding().chipGroup
                        // Keeps single selection by hand: e.g. tag 2 checks only the child tagged
                        // 2 and unchecks the rest.
                        for (i in 0 until chipGroup.childCount) {
                            val childAt = fragment.binding().chipGroup.getChildAt(i) as Chip
                            // The Int is compared with the tag object, so a child with a non-Int
                            // tag ends up unchecked.
                            childAt.isChecked = selectedInt == childAt.tag
                        }
                    }
                }
            }

