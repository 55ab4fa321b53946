// CheckedChangeHandler's last kind, moved here unchanged: a Material Chip's checked change, which
// reads the chip's and its group's private members (no public member offers them). Not built.
            else -> (target as Chip).let {
                // With no handler the group is not touched, and only the chip's own listener below
                // is called.
                val handler = it.P
                if (handler != null) {
                    // Both casts throw if the handler or its member is of another type.
                    val group = (handler as androidx.databinding.v_2).b as e5.a_2
                    // Checking adds the chip to the group and unchecking removes it; e() runs only
                    // when that returned true.
                    val isValidChip = if (selected) {
                        group.a(it)
                    } else {
                        group.j(it, group.b)
                    }
                    if (isValidChip) {
                        group.e()
                    }
                }
                // The chip's own listener is still called, after the group has been updated.
                it.O?.onCheckedChanged(button, selected)
            }
