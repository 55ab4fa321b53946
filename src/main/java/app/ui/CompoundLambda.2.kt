// CompoundLambda's kind 2, moved here unchanged with its imports: Paging's hint handler, which
// writes the library's internal HintFlow (no public member offers it). Not built.
import androidx.paging.HintHandler
import androidx.paging.LoadType
import androidx.paging.ViewportHint

            2 -> {
                val prependHint = first as HintHandler.HintFlow
                val appendHint = second as HintHandler.HintFlow
                val position = arg1 as LoadType
                // A null hint is written as it is, replacing the previous value.
                val item = arg2 as ViewportHint?
                if (position == LoadType.PREPEND) {
                    prependHint.value = item
                } else {
                    appendHint.value = item
                }
                return Unit
            }

