package app.util

import filewalk.FileWalkIterator
import filewalk.WalkDirection
import java.io.File

/**
 * kind 0 maps a sequence lazily; kind 1 walks a file tree.
 */
class TransformingIterable private constructor(
    val kind: Int,
    val source: Any,
    val traversal: Any
) : ElementSequence {

    /**
     * Applies the transformer to each element of the source.
     */
    constructor(source: ElementSequence, transformer: (Any?) -> Any?) :
        this(0, source, transformer as Any)

    /**
     * Walks the files under the source bottom-up.
     */
    constructor(source: File) :
        this(1, source, WalkDirection.BOTTOM_UP as Any)

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> MultiIterator(this)
        else -> FileWalkIterator(this)
    }
}
