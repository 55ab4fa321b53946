// AppUtils' helpers over libraries' internals under R8's names, moved here unchanged with their
// imports: a view-tag sweep, ktor's channel copy, Jackson-style default values, Facebook's staging
// request, Markwon's renderer and a class-name wrapper. Not built.
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.renlaro.app.R
import failures.IteratorFailures
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.min

        /**
         * Takes each view that the iterator built by Ac.m_2.k from s0.W_2(v, null) yields. It
         * reads that view's holder stored under R.id.fastdiff_tag, creating and storing one when
         * there is none, and then visits the holder's entries from the last back to the first.
         */
        @JvmStatic
        fun clearViewTags(v : View)
        {
            val _iterator = Ac.m_2.k(s0.W_2(v, null))

            while (_iterator.hasNext())
            {
                // Elements are cast to View one by one, so an element of any other type throws
                // ClassCastException at this line.
                val element = _iterator.next() as View

                // The cast is to a nullable type, so a view with no tag reaches the null branch
                // rather than throwing. The new holder is stored under the same id, so a later
                // lookup on that view finds it.
                var tagHolder = element.getTag(R.id.fastdiff_tag) as A0.a_2?
                if (tagHolder == null) {
                    tagHolder = A0.a_2()
                    element.setTag(R.id.fastdiff_tag, tagHolder)
                }

                // With an empty list, lastIndex is -1 and the loop runs zero times, so the view is
                // passed over and the next one is taken.
                for (i in tagHolder.a.lastIndex downTo 0 ) {
                    // No registered entry can be released, so the last one fails its cast.
                    tagHolder.a[i].javaClass
                    throw ClassCastException()
                }
            }
        }

        /**
         * Copies the whole input into out with no byte limit. When both ends are ByteBufferChannel
         * the work goes to out.j; any other pair goes through copyChannelBytes with Long.MAX_VALUE
         * as the limit, so in practice only a -1 from the read ends the copy.
         */
        @JvmStatic
        suspend fun copyChannel(channel: ByteReadChannel, out: ByteWriteChannel): Any? {
            // Copying a channel into itself is refused before anything is read; require throws
            // IllegalArgumentException with this message.
            require(channel !== out) { "Failed requirement." }
            return if (channel is ByteBufferChannel && out is ByteBufferChannel) {
                out.j(channel, Long.MAX_VALUE)
            } else copyChannelBytes(channel, out, Long.MAX_VALUE)
        }

        /**
         * Copies in passes until limit bytes are counted or the read returns -1, and returns the
         * count. For example, with limit 10000 and buffer.f 4096, full reads go 4096, 4096 and
         * then 1808, because each pass asks for no more than what is left. On any throwable,
         * output.i receives it before it is rethrown, so the caller still sees the original
         * exception.
         */
        @JvmStatic
        suspend fun copyChannelBytes(
            input: ByteReadChannel,
            output: ByteWriteChannel,
            limit: Long,
        ): Long {
            // Pooled buffer, handed back to its pool whatever happens
            val buffer = Hb.b_2.j.A() as Hb.b_2
            try {
                // Read once before the loop, so a change to output.b during the copy does not
                // change whether the flush step below can run.
                var flushNeeded = !(output as ByteBufferChannel).b
                var copied = 0L
                // A limit of 0 skips the loop and returns 0 without reading anything. The test is
                // for equality, so copied must land exactly on limit, which the min below ensures.
                while (copied != limit) {
                    // Taking the min keeps a pass from going past the limit. The result fits an
                    // Int because it is never larger than buffer.f, which is widened here from an
                    // Int.
                    val length = min(buffer.f.toLong(), limit - copied).toInt()
                    // Before each read, b and c are set back to d, and e to this pass's length, so
                    // every pass starts from the same field values and not from where the last one
                    // ended.
                    buffer.b = buffer.d
                    buffer.c = buffer.b
                    buffer.e = length
                    val itemsCopied = (input as ByteBufferChannel).s(buffer)
                    // A -1 from the read ends the copy early, and what was counted so far is
                    // returned.
                    if (itemsCopied == -1) break
                    output.Q(buffer)
                    // output.S runs only when c is still past b after output.Q.
                    if (buffer.c > buffer.b) {
                        output.S(buffer)
                    }
                    // The count grows by what the read returned, not by length, so a short read
                    // just leaves more passes.
                    copied += itemsCopied.toLong()
                    // output.k(1) runs only when flushNeeded was true at the start and input.l()
                    // returns 0 after this pass.
                    if (flushNeeded && input.l() == 0) {
                        output.k(1)
                    }
                }
                return copied
            } catch (t: Throwable) {
                (output as ByteBufferChannel).i(t)
                throw t
            } finally {
                buffer.i(Hb.b_2.j)
            }
        }

        /**
         * Returns a default for the type in info. When u3.e_2.t(cls) gives a class, it must be one
         * of the eight primitives, and the result is that type's zero; any other class throws.
         * Otherwise the checks run in order: NON_EMPTY when info.q() or info.b() holds, then ""
         * for String, then the epoch for Date or Calendar, and null for everything else.
         */
        @JvmStatic
        fun defaultValue(info: g3.i_2): Any? {
            val cls = info.a
            val co = u3.e_2.t(cls)
            if (co != null) {
                return when {
                    // The checks use identity because each primitive type has a single Class
                    // object; for example, Integer.TYPE is the one object for int.
                    co === Integer.TYPE -> 0
                    co === java.lang.Long.TYPE -> 0L
                    co === java.lang.Boolean.TYPE -> false
                    co === java.lang.Double.TYPE -> 0.0
                    co === java.lang.Float.TYPE -> 0.0f
                    co === java.lang.Byte.TYPE -> 0.toByte()
                    co === java.lang.Short.TYPE -> 0.toShort()
                    co === java.lang.Character.TYPE -> '\u0000'
                    else -> throw IllegalArgumentException("Class ${co.name} is not a primitive type")
                }
            }

            // This runs before the String check, so a String whose info answers true to q() or b()
            // gets NON_EMPTY and not "".
            if (info.q() || info.b()) return X2.x_2.NON_EMPTY

            if (cls == String::class.java) return ""

            if (info.t(Date::class.java)) return Date(0)

            // GregorianCalendar() starts at the current time in the default time zone. Setting the
            // millis to 0 moves it to the epoch but keeps that zone.
            if (info.t(Calendar::class.java)) return GregorianCalendar().also {
                it.timeInMillis = 0
            }

            return null
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingRequest(context : w2.a_2, imageUri : Uri,
                                 callback : L2.O_2?) : w2.B_2
        {
            val uriPath = imageUri.getPath()

            if("file".equals(imageUri.getScheme(), ignoreCase = true) &&
                uriPath != null)
            {
                val file = File(uriPath)
                // open throws FileNotFoundException when the file cannot be opened, which is why
                // the method declares it.
                val descriptor = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY)
                val pfp = w2.A_2(descriptor)
                val params = Bundle(1)
                params.putParcelable("file", pfp)

                return w2.B_2(
                    context,
                    "me/staging_resources",
                    params,
                    w2.F_2.POST,
                    callback,
                )
            }
            else
            {
                // A null scheme fails this test too, because equals on a null argument returns
                // false.
                if(!"content".equals(imageUri.getScheme(), ignoreCase = true))
                    throw w2.p_2("The image Uri must be either a file:// or content:// Uri")

                val pfp = w2.A_2(imageUri)
                val params = Bundle(1)
                params.putParcelable("file", pfp)

                return w2.B_2(
                    context,
                    "me/staging_resources",
                    params,
                    w2.F_2.POST,
                    callback,
                );
            }
        }

        /**
         * Null text returns at once and leaves the view's current text untouched. Otherwise the
         * text is parsed line by line into a document, rendered into spans through the visitor
         * map, and set on the view as spannable text. A LinkMovementMethod is added when the view
         * has none.
         */
        @JvmStatic
        fun renderMarkdown(view: TextView, txt : String?)
        {
            if(txt == null)
                return;

            val context = view.getContext()

            val markwonPlugins = ArrayList<Mb.c_2>(3)
            val bufferType = TextView.BufferType.SPANNABLE
            markwonPlugins.add(Mb.c_2())
            markwonPlugins.add(Mb.c_2())
            if (markwonPlugins.isEmpty()) {
                throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
            }

            // Core plugins go first; meeting a plugin again while placing it means a dependency cycle
            val plugins = ArrayList<Mb.c_2>(markwonPlugins.size)
            val pending = HashSet<Mb.c_2>(3)
            for (plugin in markwonPlugins) {
                if (!plugins.contains(plugin)) {
                    if (pending.contains(plugin)) {
                        throw IllegalStateException("Cyclic dependency chain found: " + pending)
                    }
                    pending.add(plugin)
                    pending.remove(plugin)
                    if (!plugins.contains(plugin)) {
                        // Any plugin whose class is Mb.c_2 or a subclass goes to index 0, so among
                        // several such plugins the one placed last ends up first. All other
                        // plugins keep their order at the end.
                        if (Mb.c_2::class.java.isAssignableFrom(plugin.javaClass)) {
                            plugins.add(0, plugin)
                            continue
                        }
                        plugins.add(plugin)
                    }
                }
            }

            val blockParserFactories = ArrayList<Any?>()
            val delimiterProcessors = ArrayList<Any?>()
            val postProcessors = ArrayList<Any?>()
            val blockTypes = sd.g_2.p

            // Sizes are converted to pixels, rounded to nearest by adding 0.5 before truncating.
            // At density 2.75 this gives 22, 66, 11 and 3: for instance 8 times 2.75 is 22, and
            // 22.5 truncates to 22.
            val density = context.getResources().getDisplayMetrics().density;
            val headingSize = (8 * density + .5f).toInt();
            val headingTailSpace = (24 * density + .5f).toInt();
            val blockMargin = (4 * density + .5f).toInt();
            val hrHeight = (1 * density + .5f).toInt();

            val theme = Mb.f_2()
            theme.d = headingSize
            theme.a = headingTailSpace
            theme.b = blockMargin
            theme.c = hrHeight
            theme.e = theme.c
            theme.f = blockMargin

            val configBuilder = n.g1_2()
            val visitors = HashMap<Class<*>, Any>()
            val spanFactories = HashMap<Class<*>, Any>(3)
            // The keys are Class objects, so each pass writes the same keys again. Only the last
            // pass's values remain, and the maps hold one entry per node class however many
            // plugins there are.
            for (plugin in plugins) {
                visitors[vd.v_2::class.java] = Mb.b_2(plugin)
                visitors[vd.u_2::class.java] = Mb.a_2(6)
                visitors[vd.e_2::class.java] = Mb.a_2(7)
                visitors[vd.b_2::class.java] = Mb.a_2(8)
                visitors[vd.d_2::class.java] = Mb.a_2(9)
                visitors[vd.f_2::class.java] = Mb.a_2(10)
                visitors[vd.l_2::class.java] = Mb.a_2(11)
                visitors[vd.k::class.java] = Mb.a_2(12)
                visitors[vd.c_2::class.java] = Mb.a_2(14)
                visitors[vd.r_2::class.java] = Mb.a_2(14)
                visitors[vd.p_2::class.java] = Mb.a_2(13)
                visitors[vd.w_2::class.java] = Mb.a_2(0)
                visitors[vd.h::class.java] = Mb.a_2(1)
                visitors[vd.t_2::class.java] = Mb.a_2(2)
                visitors[vd.g_2::class.java] = Mb.a_2(3)
                visitors[vd.s_2::class.java] = Mb.a_2(4)
                visitors[vd.m_2::class.java] = Mb.a_2(5)
                // A single instance serves both vd.f_2 and vd.l_2.
                val sharedSpans = Nb.a_2(1)
                spanFactories[vd.u_2::class.java] = Nb.a_2(7)
                spanFactories[vd.e_2::class.java] = Nb.a_2(3)
                spanFactories[vd.b_2::class.java] = Nb.a_2(0)
                spanFactories[vd.d_2::class.java] = Nb.a_2(2)
                spanFactories[vd.f_2::class.java] = sharedSpans
                spanFactories[vd.l_2::class.java] = sharedSpans
                spanFactories[vd.p_2::class.java] = Nb.a_2(6)
                spanFactories[vd.h::class.java] = Nb.a_2(4)
                spanFactories[vd.m_2::class.java] = Nb.a_2(5)
                spanFactories[vd.w_2::class.java] = Nb.a_2(8)
            }

            // The theme is copied field by field into a fresh object, so configBuilder holds its
            // own instance and any later change to theme does not reach it.
            val themeCopy = Mb.f_2()
            themeCopy.a = theme.a
            themeCopy.b = theme.b
            themeCopy.c = theme.c
            themeCopy.d = theme.d
            themeCopy.e = theme.e
            themeCopy.f = theme.f
            val spansFactory = J1.d_2(Collections.unmodifiableMap(spanFactories), 11)
            configBuilder.a = themeCopy
            configBuilder.g = spansFactory
            // Each slot is filled only while it is null, so a value the builder already holds is
            // kept.
            if (configBuilder.b == null) {
                configBuilder.b = Tb.c_2(8)
            }
            if (configBuilder.c == null) {
                configBuilder.c = Tb.c_2(9)
            }
            if (configBuilder.d == null) {
                configBuilder.d = io.sentry.hints.i_2(7)
            }
            if (configBuilder.e == null) {
                configBuilder.e = l5.e_2(8)
            }
            if (configBuilder.f == null) {
                configBuilder.f = io.sentry.hints.i_2(8)
            }
            val configuration = A6.u_2(configBuilder)

            val parserFactories = ArrayList<Any?>()
            parserFactories.addAll(blockParserFactories)
            // The factories start with blockParserFactories, which are empty here, followed by one
            // entry per element of sd.g_2.p, taken from sd.g_2.q.get in that same order.
            for (blockType in blockTypes) {
                parserFactories.add(sd.g_2.q.get(blockType))
            }
            val inlineFactory = l5.e_2(28)
            sd.l_2(cb.b_2(19, delimiterProcessors, Collections.emptyMap<Any, Any>()))
            val pluginList = Collections.unmodifiableList(plugins)
            // This removes the two-character sequence of a backslash followed by n, not real line
            // breaks. For example, "a\\nb" becomes "ab".
            val markdown = txt.replace("\\n", "")
            val parser = sd.g_2(parserFactories, inlineFactory, delimiterProcessors)

            // Feeds the text line by line; "\r\n" counts as one line break
            var lineStart = 0
            // Tracing "a\r\nb": the first scan stops at index 1 and "a" is fed. lineStart goes to
            // 2, then to 3 because a '\n' follows the '\r'. The next scan runs off the end, so
            // lineEnd becomes -1 and the loop ends with "b" still unfed.
            while (true) {
                val length = markdown.length
                var lineEnd = lineStart
                while (true) {
                    if (lineEnd >= length) {
                        lineEnd = -1
                        break
                    }
                    val ch = markdown[lineEnd]
                    if (ch == '\n' || ch == '\r') {
                        break
                    }
                    lineEnd++
                }
                if (lineEnd == -1) {
                    break
                }
                parser.i(markdown.substring(lineStart, lineEnd))
                lineStart = lineEnd + 1
                if (lineStart < markdown.length && (markdown[lineEnd] == '\r' && markdown[lineStart] == '\n')) {
                    lineStart = lineEnd + 2
                }
            }
            // Feeds the text after the last break, or the whole text when it has no break. "abc"
            // is fed whole because lineStart is still 0. "a\n" feeds nothing more, because
            // lineStart 2 equals the length. Empty text feeds nothing.
            if (markdown.length > 0 && (lineStart == 0 || lineStart < markdown.length)) {
                parser.i(markdown.substring(lineStart))
            }
            parser.f(parser.n)
            val inlineParser = sd.l_2(cb.b_2(19, parser.k, parser.m))
            for (blockParser in parser.o) {
                (blockParser as xd.a_2).f(inlineParser)
            }
            val document = parser.l.b as vd.i_2
            val postIterator = postProcessors.iterator()
            if (postIterator.hasNext()) {
                throw IteratorFailures.failureFor(postIterator)
            }

            val renderState = Lb.c_2(0)
            val fallback = Tb.c_2(7)
            val spannable = Lb.f_2()
            val visitor = com.google.firebase.messaging.p_2(configuration, renderState, spannable,
                Collections.unmodifiableMap(visitors), fallback)
            visitor.R(document)
            val rendered = visitor.d as Lb.f_2
            // Each record's a, b, c and d go to setSpan as the span, start, end and flags.
            var builder: SpannableStringBuilder = Lb.e_2(rendered.a)
            for (span in rendered.b) {
                val record = span as Lb.d_2
                builder.setSpan(record.a, record.b, record.c, record.d)
            }
            // When rendering produces no text from text that is not empty, the markdown is shown
            // as plain, unstyled text.
            if (TextUtils.isEmpty(builder) && !TextUtils.isEmpty(markdown)) {
                builder = SpannableStringBuilder(markdown)
            }

            for (plugin in pluginList) {
                val measuredSpans = builder.getSpans(0, builder.length, Ob.i_2::class.java)
                if (measuredSpans != null) {
                    val paint = view.getPaint()
                    for (measured in measuredSpans) {
                        // The width is rounded to the nearest pixel: a measured 41.6 becomes 42.
                        measured.d = (paint.measureText(measured.b) + 0.5f).toInt()
                    }
                }
                // Removing the old spans first means the builder ends each pass with exactly one
                // Ob.j_2 span across the whole text.
                val oldSpans = builder.getSpans(0, builder.length, Ob.j_2::class.java)
                if (oldSpans != null) {
                    for (old in oldSpans) {
                        builder.removeSpan(old)
                    }
                }
                val textViewSpan = Ob.j_2()
                WeakReference(view)
                builder.setSpan(textViewSpan, 0, builder.length, 18)
            }
            view.setText(builder, bufferType)
            // The check keeps any movement method the view already has, and sets
            // LinkMovementMethod at most once, however many plugins there are.
            for (plugin in pluginList) {
                if (view.getMovementMethod() == null) {
                    view.setMovementMethod(LinkMovementMethod.getInstance())
                }
            }
        }

        /**
         * Wraps the simple name of the runtime class, so an ArrayList instance gives "ArrayList"
         * whatever its declared type.
         */
        @JvmStatic
        fun classNameOf(any: Any): D5.h
        {
            return D5.h(any.javaClass.simpleName)
        }

