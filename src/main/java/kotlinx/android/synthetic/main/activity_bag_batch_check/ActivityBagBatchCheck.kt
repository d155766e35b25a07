// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_bag_batch_check.xml
// (the compiler plugin is not used): each property looks its view up by id; the view is in
// that layout, so the lookup never gives null.
package kotlinx.android.synthetic.main.activity_bag_batch_check

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import xst.ubz.rqw.R

val Activity.title_back_img: ImageView get() = findViewById<ImageView>(R.id.title_back_img)!!
val Activity.title_content_txt: TextView get() = findViewById<TextView>(R.id.title_content_txt)!!
val Activity.title_right_img: ImageView get() = findViewById<ImageView>(R.id.title_right_img)!!
val Activity.srl: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srl)!!
val Activity.common_rcy: RecyclerView get() = findViewById<RecyclerView>(R.id.common_rcy)!!
