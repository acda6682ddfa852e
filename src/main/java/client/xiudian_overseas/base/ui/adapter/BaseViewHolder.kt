/*
 * Row view holder for adapter-based lists. Each instance inflates one layout, tags the root view
 * with itself so a recycled row can hand it back, and caches child lookups by id. The chainable
 * setters fetch a child through that cache and change it. Some skip a missing child quietly, while
 * others throw on it. The companion factory decides between a new holder and a reused one.
 */
package client.xiudian_overseas.base.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

/**
 * 描述: ViewHolder
 */
class BaseViewHolder private constructor(context: Context, parent: ViewGroup, position: Int, layoutId: Int) {

    /**
     * Updated by getInstance each time a recycled row is rebound, so it reflects the current row,
     * not the one first inflated.
     */
    var position: Int = position
        private set

    /**
     * Child views keyed by id, filled lazily by getView.
     */
    private val mViews: SparseArray<View?>

    val convertView: View

    init {
        this.mViews = SparseArray()

        // With attachToRoot false, the parent only supplies layout params, and the list adds the
        // row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // getInstance reads this tag back to recover the holder from a recycled row.
        convertView.tag = this
    }

    fun <T : View> getView(viewId: Int): T? {

        var view: View? = mViews.get(viewId)
        // A child that is not found is stored as null, which reads back as a miss, so that id is
        // searched again on every call.
        if (view == null) {

            view = convertView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        // Unchecked cast: asking for the wrong view type fails only where the caller uses the
        // result.
        return view as T?
    }

    fun setText(viewId: Int, text: String?): BaseViewHolder {
        val view = getView<TextView>(viewId)
        // A null text leaves the view untouched, so a recycled row keeps what it last showed. A
        // missing view throws here and in the other setText overloads.
        if (text != null) {
            view!!.text = text
        }
        return this
    }

    fun setAdapter(viewId: Int, adapter: BaseAdapter): BaseViewHolder {
        val view = getView<GridView>(viewId)
        if (view != null) {
            view.adapter = adapter
        }
        return this
    }

    fun setOnClickListener(viewId: Int, onClickListener: View.OnClickListener?): BaseViewHolder {
        val view = getView<View>(viewId)

        if (onClickListener != null) {
            view!!.setOnClickListener(onClickListener)
        }
        return this
    }

    fun setOnItemClickListener(viewId: Int, onItemClickListener: AdapterView.OnItemClickListener?): BaseViewHolder {
        val view = getView<GridView>(viewId)

        if (onItemClickListener != null) {
            view!!.onItemClickListener = onItemClickListener

        }
        return this
    }

    /**
     * v takes View.VISIBLE, View.INVISIBLE or View.GONE; a missing view is ignored.
     */
    fun setVisibled(viewId: Int, v: Int): BaseViewHolder {
        val view = getView<View>(viewId)
        if (view != null) {
            view.visibility = v
        }
        return this
    }

    fun setText(viewId: Int, text: SpannableString?): BaseViewHolder {
        val view = getView<TextView>(viewId)
        if (text != null) {
            view!!.text = text
        }
        return this
    }

    fun setText(viewId: Int, text: Spanned?): BaseViewHolder {
        val view = getView<TextView>(viewId)
        if (text != null) {
            view!!.text = text
        }
        return this
    }

    fun setImageView(viewId: Int, drawableRes: Int): BaseViewHolder {

        val view = getView<ImageView>(viewId)
        if (view != null) {
            view.setImageResource(drawableRes)
        }
        return this
    }

    fun setImageView(activity: Activity, viewId: Int, imageUrl: String): BaseViewHolder {

        val view = getView<ImageView>(viewId)
        return this
    }

    fun setChecked(resId: Int, isCheck: Boolean): BaseViewHolder {
        val view = getView<CheckBox>(resId)
        if (view != null) {
            view.isChecked = isCheck
        }
        return this
    }

    fun setTextColor(mContext: Context, viewId: Int, colorId: Int): BaseViewHolder {
        val view = getView<TextView>(viewId)!!
        // colorId is a color resource id resolved through the given context.
        view.setTextColor(mContext.resources.getColor(colorId))
        return this
    }

    fun setTextColor(viewId: Int, colorId: String): BaseViewHolder {
        val view = getView<TextView>(viewId)!!
        // colorId is a color string such as "#FF0000", parsed by Color.parseColor, which throws on
        // malformed input.
        view.setTextColor(Color.parseColor(colorId))
        return this
    }

    fun setBackground(viewId: Int, resid: Int) {
        val view = getView<View>(viewId)
        view!!.setBackgroundResource(resid)
        // Setting a background also forces the view visible, undoing an earlier setVisibled with
        // GONE.
        view.visibility = View.VISIBLE
    }

    fun setCanDown(ll: Int, b: Boolean) {
        val view = getView<View>(ll)
        // Enabled and clickable are switched together, so the view stops taking clicks when b is
        // false.
        view!!.isEnabled = b
        view.isClickable = b
    }

    companion object {


        fun getInstance(context: Context, parent: ViewGroup, position: Int, layoutId: Int, convertView: View?): BaseViewHolder {
            // A null convertView means the list has no row to recycle, so a new holder inflates
            // one. Otherwise convertView must carry a holder tag from this class, or the cast
            // throws.
            return if (convertView == null) {
                BaseViewHolder(context, parent, position, layoutId)
            } else {
                // reuse the holder stored in the recycled view
                val holder = convertView.tag as BaseViewHolder
                holder.position = position
                holder
            }
        }
    }


}
