// DialogClickListener's kind 5, moved here unchanged: it reads the private members of the
// Facebook SDK's device-login dialog (SheetFragment), which no public member offers. Not built.
            5 -> {
                val fragment = binding as SheetFragment
                val view = fragment.createContentView(false)
                // The sheet's content is rebuilt before the pending request is replayed; with no
                // current request only the view is swapped.
                fragment.dialog?.setContentView(view)
                // This runs even when dialog is null, so the request is replayed without any
                // content swap.
                fragment.currentRequest?.let { fragment.startRequest(it) }
            }
