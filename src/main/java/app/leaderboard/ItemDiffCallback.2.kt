// ItemDiffCallback's kind 6, moved here unchanged with its import: keyed items, over
// `app.keyeditems.ItemWithKey`, a class the first commit does not hold (nothing asks for this
// kind). Not built.
import app.keyeditems.ItemWithKey

            // Keyed items count as unchanged only when both key and position match, so a moved
            // item is redrawn even if its key is the same.
            6 -> (oldItem as ItemWithKey).run { key == (newItem as ItemWithKey).key && position == newItem.position }

            /**
             * Identity by id alone: an item that moved or changed key but keeps its id counts as
             * the same item.
             */
            6 -> (oldItem as ItemWithKey).id == (newItem as ItemWithKey).id
