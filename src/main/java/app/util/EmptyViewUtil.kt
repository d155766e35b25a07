/*
 * Builds a placeholder view for empty screens: the companion's factory inflates a fixed layout
 * without a parent, then sets its tip text and image from the caller's string and drawable
 * resource.
 */
package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import xst.ubz.rqw.R

class EmptyViewUtil {
    companion object {
        fun getEmptyView(
            mContext: Context,
            tipStr: String,
            imgResource: Int
        ): View {
            val view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_my, null)
            val img  = view.findViewById(R.id.img) as ImageView
            (view.findViewById(R.id.tip) as TextView).text = tipStr
            img.setImageResource(imgResource)
            return view
        }
    }
}
