/*
 * One non-paged adapter serving three unrelated lists. The constructor called decides which:
 * landing pages for MainActivity, prompt templates for a chat callback, or skills for a skills
 * host. The viewType field is set once and drives every decision: which binding is inflated, how
 * each item is cast and what click listener is attached. So items must hold only the type that
 * matches the mode. Landing items are built at construction from localized titles and
 * language-specific drawables. The other two modes start empty and are filled through the public
 * mutable items list.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.ela.ChatFragmentCallback
import app.chat.ela.PromptViewHolder
import app.chat.skills.SkillViewHolder
import app.chat.skills.SkillsHost
import outlets.OutletClickListener
import app.landing.LandingPageItem
import preferences.AppPreferences
import com.renlaro.app.R
import com.renlaro.app.core.data.model.chat.PromptTemplate
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.databinding.ItemLandingPageBinding
import com.renlaro.app.features.chatbot.databinding.ItemPromptBinding
import com.renlaro.app.features.chatbot.databinding.ItemSkillBinding
import com.renlaro.app.ui.activity.MainActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class MultiItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed Any because the three host types are unrelated. getDrawableResId casts it back to
     * MainActivity, so that method only works in landing mode.
     */
    val host: Any
    /**
     * 0 is landing pages, 1 is prompt templates and any other value is skills. It never changes
     * after construction.
     */
    private val viewType: Int
    val items: MutableList<Any>

    constructor(host: ChatFragmentCallback) {
        viewType = 1
        this.host = host
        this.items = mutableListOf()
    }

    constructor(host: MainActivity) {
        viewType = 0
        this.host = host
        // getDrawableResId reads host, so host must be assigned before this list is built.
        val localisedTitles = arrayOf<Any>(
            LandingPageItem(host.getString(R.string.landing_title_1), getDrawableResId("landing_page_1")),
            LandingPageItem(host.getString(R.string.landing_title_2), getDrawableResId("landing_page_2")),
            LandingPageItem(host.getString(R.string.landing_title_3), getDrawableResId("landing_page_3")),
        )
        this.items = localisedTitles.toMutableList()
    }

    constructor(host: SkillsHost) {
        viewType = 2
        this.host = host
        this.items = mutableListOf()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemLandingPageBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                // The holder is built from the root view, and the binding is attached afterwards
                // so onBindViewHolder can reach it.
                LandingPageViewHolder(binding.root).apply { this.binding = binding }
            }

            1 -> {
                val binding = ItemPromptBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                PromptViewHolder(this, binding)
            }

            else -> {
                val binding = ItemSkillBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SkillViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {

            0 -> {
                val binding = (holder as LandingPageViewHolder).binding
                val item = items[position] as LandingPageItem

                binding.setData(item)
                Glide.with(binding.root)
                    .asDrawable()
                    .load(item.imageRes)
                    .into(binding.landingPageIv)
                binding.executePendingBindings()
            }

            1 -> {
                holder as PromptViewHolder
                // Any failure casting or binding a prompt is reported to Crashlytics instead of
                // crashing. The row then keeps whatever content its recycled holder last showed.
                try {
                    val item = items[position] as PromptTemplate
                    val prompt = item.prompt

                    holder.binding.apply {
                        setPrompt(prompt)
                        promptContainer.setOnClickListener(
                            OutletClickListener(
                                6,
                                holder.listener,
                                item
                            )
                        )
                        executePendingBindings()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            else -> {
                holder as SkillViewHolder

                val skill = items[position] as Skill
                holder.binding.apply {
                    setSkill(skill)
                    Glide.with(root).load(skill.icon).into(skillIv)
                    skillItemCl.setOnClickListener(
                        OutletClickListener(
                            7,
                            holder.adapter,
                            skill
                        )
                    )

                    // Position 0 gets the eclipse colour and every other row gets white. Both
                    // branches set a colour so a recycled holder never keeps the previous row's
                    // colour. The text colour and the icon tint below must stay in step.
                    skillTv.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            if (holder.layoutPosition == 0) R.color.eclipse else R.color.white
                        )
                    )

                    ImageViewCompat.setImageTintList(
                        skillIv,
                        ContextCompat.getColorStateList(
                            root.context,
                            if (holder.layoutPosition == 0) R.color.eclipse else R.color.white
                        )
                    )
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Builds a language-prefixed drawable name and looks it up by name. "landing_page_1" becomes
     * "es_landing_page_1" when the stored language is "es" and "en_landing_page_1" for any other
     * language. getIdentifier returns 0 when no such drawable exists.
     */
    fun getDrawableResId(fileName: String): Int {
        val userLang = AppPreferences.getLanguage()
        return if (userLang == "es") {
            val fileNameEs = "${userLang}_$fileName"
            (host as MainActivity).resources.getIdentifier(
                fileNameEs,
                "drawable",
                host.packageName
            )
        } else {
            host as MainActivity
            host.resources.getIdentifier("en_$fileName", "drawable", host.packageName)
        }
    }

    /**
     * Only prompt mode returns a distinct type, the prompt layout ID. onCreateViewHolder ignores
     * its type argument and switches on viewType, so this value only keys the recycled-holder
     * pool.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_prompt
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int = items.size
}
