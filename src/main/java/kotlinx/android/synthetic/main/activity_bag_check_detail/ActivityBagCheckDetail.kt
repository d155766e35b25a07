// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_bag_check_detail.xml
// (the compiler plugin is not used): each property looks its view up by id; the view is in
// that layout, so the lookup never gives null.
package kotlinx.android.synthetic.main.activity_bag_check_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xst.ubz.rqw.R

val Activity.ll_head_back: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_head_back)!!
val Activity.tv_head_title: TextView get() = findViewById<TextView>(R.id.tv_head_title)!!
val Activity.iv_right: ImageView get() = findViewById<ImageView>(R.id.iv_right)!!
val Activity.ll_user_info: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_user_info)!!
val Activity.iv_user_icon: ImageView get() = findViewById<ImageView>(R.id.iv_user_icon)!!
val Activity.tv_user_name: TextView get() = findViewById<TextView>(R.id.tv_user_name)!!
val Activity.tv_apply_time: TextView get() = findViewById<TextView>(R.id.tv_apply_time)!!
val Activity.tv_submit_time: TextView get() = findViewById<TextView>(R.id.tv_submit_time)!!
val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
val Activity.tv_task_info: TextView get() = findViewById<TextView>(R.id.tv_task_info)!!
val Activity.ll_file: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_file)!!
val Activity.tv_commit_file_name: TextView get() = findViewById<TextView>(R.id.tv_commit_file_name)!!
val Activity.btn_down: TextView get() = findViewById<TextView>(R.id.btn_down)!!
val Activity.ll_history: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_history)!!
val Activity.rcy_log: RecyclerView get() = findViewById<RecyclerView>(R.id.rcy_log)!!
val Activity.btn_check: TextView get() = findViewById<TextView>(R.id.btn_check)!!
