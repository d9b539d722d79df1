/*
 * Builds the keyboard's symbol panel, which has a strip of recently used symbols, a column of
 * category tabs and a grid of symbols for the selected tab. Recent symbols are stored as a JSON
 * list in preferences under "recent_syllable_json". The list is read once when the view is built
 * and grows each time a grid symbol is tapped. Tapping a tab clears and refills the shared
 * syllableContentList in place, then resubmits it to the grid adapter. Symbol taps from the strip
 * and the grid reach the editor through commitText. The tab and grid adapters are created in post
 * callbacks, so their item sizes come from the laid-out RecyclerView sizes.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputSyllableMoreViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.SyllableContentAdapter
import com.valrorel.mxy.input.adapter.SyllableHeadAdapter
import com.valrorel.mxy.input.adapter.SyllableTitleAdapter
import com.valrorel.mxy.input.model.EmojiconData
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.utils.VibrationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * All setup runs from init, so the decoder state, the stored recent list and the skin colors are
 * read once, when the view is constructed.
 */
class ImeSyllableMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var mViewBinding: ImeInputSyllableMoreViewBinding
    var adapter: SyllableHeadAdapter? = null
    /**
     * Tab beans; only index 0 starts with isSelect true, and each tab click moves that flag to the
     * tapped tab.
     */
    var syllableTitleList: ArrayList<SyllableTitleBean>? = null
    /**
     * Backing list for the grid. addCommonUse and addMoreSyllable clear and refill this same
     * instance, so the variable keeps its instance after init.
     */
    var syllableContentList: ArrayList<SyllableTitleBean>? = null
    var syllableContentAdapter: SyllableContentAdapter? = null
    var symbolDefaultList: ArrayList<String>? = null
    var syllableTitleAdapter: SyllableTitleAdapter? = null

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        mViewBinding = ImeInputSyllableMoreViewBinding.bind(inflate(context, R.layout.ime_input_syllable_more_view, this))
        val associateString = IMDecoderService.getInputString()
        // While the decoder holds input, the recent strip is made invisible and keeps its space,
        // but the expand button is removed from the layout.
        if (!associateString.isNullOrEmpty()) {
            mViewBinding.rvCandidate.invisible()
            mViewBinding.llExpand.gone()
        }
        val jsonString = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        val listType = object : TypeToken<List<SyllableTitleBean>>() {}.type
        val dataList: List<SyllableTitleBean>? = gson.fromJson(jsonString!!, listType)
        adapter = SyllableHeadAdapter()
        // Newest entries come first, because addRecentSyllable inserts at index 0.
        adapter?.submitList(dataList)
        adapter?.setOnItemClickListener { adapter, view, position ->
            buttonVibration()
            // Goes through commitText, so a bracket or quote half gets the paired commit.
            commitText(adapter.items[position].title)
            MxyKeyboardService.iImeService?.hideTopBar(true)
            mViewBinding.rvCandidate.gone()
            mViewBinding.llExpand.gone()

            MxyKeyboardService.iImeService?.setContentView(11, adapter.items[position].title.contains("@"))
            // Empties the strip after one pick; only init reads the stored list, so the strip is
            // not refilled while this view lives.
            adapter.submitList(emptyList())
        }
        mViewBinding.rvCandidate.adapter = adapter
        syllableTitleList = ArrayList()
        syllableContentList = ArrayList()
        // Selecting index 0 here matches addCommonUse, which the grid loads first at its own post.
        for ((index, value) in EmojiconData.syllableTitleList.withIndex()) {
            syllableTitleList?.add(SyllableTitleBean(value, index == 0))
        }

        if (isDarkImeVisualTheme()) {
            mViewBinding.reBottom.helper.backgroundColorNormal = context.getColor(com.drasalio.android.common.R.color.common_white15)
        } else {
            // The light theme parses hex color strings from the current skin.
            mViewBinding.reBottom.helper.backgroundColorNormal = UserCache.skinBean?.reply?.sendBgColor?.let { Color.parseColor(it) }!!
        }

        if (isDarkImeVisualTheme()) {
            mViewBinding.reBack.helper.backgroundColorPressed = context.getColor(com.drasalio.android.common.R.color.common_white15)
        } else {
            mViewBinding.reBack.helper.backgroundColorPressed = context.getColor(R.color.white)
        }

        if (isDarkImeVisualTheme()) {
            mViewBinding.reBack.helper.backgroundColorNormal = context.getColor(com.drasalio.android.common.R.color.common_white15)
        } else {
            mViewBinding.reBack.helper.backgroundColorNormal = UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }!!
        }

        mViewBinding.rvTitle.post {
            // The height is known only after layout, hence the post. For example, a 400px tall
            // column gives 100px tabs, so four tabs fit.
            val itemHeight = mViewBinding.rvTitle.height / 4
            syllableTitleAdapter = SyllableTitleAdapter(itemHeight)
            syllableTitleAdapter?.submitList(syllableTitleList)
            syllableTitleAdapter?.setOnItemClickListener { adapter, view, position ->
                buttonVibration()
                // Keeps a single selection: the tapped tab is set true and every other tab is set
                // false.
                adapter.items.forEachIndexed { index, syllableTitleBean -> syllableTitleBean.isSelect = index == position }

                when (position) {
                    0 -> {
                        addCommonUse()
                    }

                    else -> {
                        // The tab position is used directly as an index into
                        // EmojiconData.syllableContentList, so that list must line up with the tab
                        // titles.
                        addMoreSyllable(position)
                    }
                }
                // The safe call skips this step if the grid's post has not created its adapter
                // yet.
                syllableContentAdapter?.submitList(syllableContentList)
                adapter.notifyDataSetChanged()
            }
            mViewBinding.rvTitle.adapter = syllableTitleAdapter
        }

        mViewBinding.rvSyllable.post {
            // The list is filled before the adapter exists, so the first submitList already shows
            // the common symbols.
            addCommonUse()
            val itemHeight = mViewBinding.rvSyllable.height / 4
            // Cells are a quarter of each dimension. For example, a 720x320 grid gives 180x80
            // cells.
            val itemWidth = mViewBinding.rvSyllable.width / 4
            syllableContentAdapter = SyllableContentAdapter(itemHeight, itemWidth)
            syllableContentAdapter?.submitList(syllableContentList)
            syllableContentAdapter?.setOnItemClickListener { adapter, view, position ->
                buttonVibration()
                // Symbols picked while the third title tab is selected are stored as English
                val selectedIndex = syllableTitleAdapter?.items?.indexOfFirst { it.isSelect }
                // selectedIndex is null while the tab adapter is not built yet. In that case the
                // symbol is stored as not English.
                if (selectedIndex == 2) {
                    addRecentSyllable(adapter.items[position].title, true)
                } else {
                    addRecentSyllable(adapter.items[position].title, false)
                }
                // With pending candidates and no associate mode, the first candidate is selected.
                // If the decoder then allows a commit, the composed text is committed before the
                // symbol, and the decoder is reset.
                if (IMDecoderService.getCandCount() > 0) {
                    if (!IMDecoderService.IsAssociate()) {
                        IMDecoderService.selectCand(0)
                        if (IMDecoderService.allowCommit()) {
                            val committedString = IMDecoderService.getCommitString()
                            MxyKeyboardService.iImeService?.commitText(committedString)
                            commitText(adapter.items[position].title)
                            MxyKeyboardService.iImeService?.hideTopBar(true)
                            IMDecoderService.reset()
                        }
                    } else {
                        // In associate mode, or when there are no candidates, only the symbol
                        // itself is committed.
                        commitText(adapter.items[position].title)
                    }
                } else {
                    commitText(adapter.items[position].title)
                }

                // Runs after every grid tap. It passes whether the symbol contains "@".
                MxyKeyboardService.iImeService?.setContentView(11, adapter.items[position].title.contains("@"))
            }
            mViewBinding.rvSyllable.adapter = syllableContentAdapter
        }

        mViewBinding.reBack.clickDelay {
            buttonVibration()
            MxyKeyboardService.iImeService?.setContentView(11)
        }
        // Hides the top area while keeping its space, and asks the service to hide its top bar.
        mViewBinding.llExpand.clickDelay {
            buttonVibration()
            mViewBinding.reTop.invisible()
            MxyKeyboardService.iImeService?.hideTopBar(true)
        }
        // There are two delete buttons with the same action. The theme block below shows only one
        // of them.
        mViewBinding.imageDel.clickDelay {
            buttonVibration()
            MxyKeyboardService.iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
        }
        mViewBinding.imageDelDark.clickDelay {
            buttonVibration()
            MxyKeyboardService.iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
        }
        if (isDarkImeVisualTheme()) {
            mViewBinding.iconRight.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDelDark.visible()
            mViewBinding.imageDelDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel.gone()

            mViewBinding.imageBackDark.visible()
            mViewBinding.imageBackDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageBack.gone()
        } else {
            mViewBinding.iconRight.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            mViewBinding.imageDelDark.gone()
            mViewBinding.imageDel.visible()

            mViewBinding.imageBackDark.gone()
            mViewBinding.imageBack.visible()
        }
    }


    /**
     * Either half of a pair maps to its two-character pair string. Full-width and ASCII forms stay
     * separate, so "（" goes with "（）" and not "()". Any other title is committed as plain text.
     */
    fun commitText(title: String) {
        when (title) {
            "[", "]" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "[]")
            }

            "{", "}" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "{}")
            }

            "(", ")" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "()")
            }

            "（", "）" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "（）")
            }

            "<", ">" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "<>")
            }

            "＜", "＞" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "＜＞")
            }

            "《", "》" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "《》")
            }

            "“", "”" -> {
                MxyKeyboardService.iImeService?.commitPairedText(title, "“”")
            }

            else -> {
                MxyKeyboardService.iImeService?.commitText(title)
            }
        }

    }

    /**
     * Reads the stored list, adds the symbol at the front and writes the list back. Duplicates are
     * matched by title only, so an existing entry is neither moved nor given a new isEn.
     */
    private fun addRecentSyllable(value: String, isEn: Boolean) {
        val newSyllable = SyllableTitleBean(value, isEn = isEn)
        val jsonString = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        val listType = object : TypeToken<List<SyllableTitleBean>>() {}.type
        // If Gson yields null, an empty list is used, so the first symbol starts a new list.
        val dataList: MutableList<SyllableTitleBean> = gson.fromJson<MutableList<SyllableTitleBean>>(jsonString!!, listType) ?: mutableListOf()
        val newList = dataList.filter { it.title == newSyllable.title }
        if (newList.isEmpty()) {
            dataList.add(0, newSyllable)
            val newJsonString = Gson().toJson(dataList)
            SpUtils.putString("recent_syllable_json", newJsonString)
        }
    }

    /**
     * The position must be a valid index in EmojiconData.syllableContentList; an out-of-range
     * index throws.
     */
    fun addMoreSyllable(position: Int) {
        syllableContentList?.clear()
        val list = EmojiconData.syllableContentList[position]
        list.forEach { emoji ->
            syllableContentList?.add(SyllableTitleBean(emoji))
        }
    }

    fun addCommonUse() {
        syllableContentList?.clear()
        val commonList = arrayListOf(
            "，", "。", "？", "！", ".", "@", "～", "~", "-", ",", ".com",
            "：", "*", "!", "、", "_", "#", "www.", "/","+", "「", "」"
        )
        // Only the flagged indexes are marked English. Counting from 0, they are "~" at 7, "," at
        // 9, "*" at 12, "!" at 13 and "#" at 16.
        commonList.forEachIndexed { index, s ->
            val bean = SyllableTitleBean(s)
            if (index == 7 || index == 9 || index == 16 || index == 12 || index == 13) {
                bean.isEn = true
            }
            syllableContentList?.add(bean)
        }
    }

    fun buttonVibration() {
        // Reads the stored amplitude, defaulting to 0 when nothing is stored, and passes it to
        // VibrationUtils.
        val amplitude: Long = SpUtils.getLong("amplitude", 0L) ?: 0L
        VibrationUtils.vibrateOneShot(this.context, amplitude)
    }

}
