// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_bag_check_task.xml
// (the compiler plugin is not used): each property looks its view up by id; the view is in
// that layout, so the lookup never gives null.
package kotlinx.android.synthetic.main.activity_bag_check_task

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import xst.ubz.rqw.R

val Activity.ll_head_back: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_head_back)!!
val Activity.tv_head_title: TextView get() = findViewById<TextView>(R.id.tv_head_title)!!
val Activity.iv_right: ImageView get() = findViewById<ImageView>(R.id.iv_right)!!
val Activity.tv_check: TextView get() = findViewById<TextView>(R.id.tv_check)!!
val Activity.et_pass_count: EditText get() = findViewById<EditText>(R.id.et_pass_count)!!
val Activity.et_reject_count: TextView get() = findViewById<TextView>(R.id.et_reject_count)!!
val Activity.et_reject_reason: EditText get() = findViewById<EditText>(R.id.et_reject_reason)!!
val Activity.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!
