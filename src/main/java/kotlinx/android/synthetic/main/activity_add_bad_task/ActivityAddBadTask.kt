// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_add_bad_task.xml
// (the compiler plugin is not used): each property looks its view up by id; the view is in
// that layout, so the lookup never gives null.
package kotlinx.android.synthetic.main.activity_add_bad_task

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xst.ubz.rqw.R

/**
 * Each getter runs findViewById on every access and caches nothing, so reading a property inside a
 * loop repeats the lookup each time.
 */
val Activity.ll_left: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_left)!!
/**
 * The !! operator throws NullPointerException if the id is not in the activity's current content
 * view, for example before setContentView has run.
 */
val Activity.iv_left_contact: ImageView get() = findViewById<ImageView>(R.id.iv_left_contact)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_task_title: TextView get() = findViewById<TextView>(R.id.tv_task_title)!!
val Activity.tv_task_type: TextView get() = findViewById<TextView>(R.id.tv_task_type)!!
val Activity.tv_device: TextView get() = findViewById<TextView>(R.id.tv_device)!!
val Activity.tv_repeat_tip: TextView get() = findViewById<TextView>(R.id.tv_repeat_tip)!!
val Activity.ll_task_explain: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_task_explain)!!
val Activity.tv_remark: TextView get() = findViewById<TextView>(R.id.tv_remark)!!
/**
 * et_to_user is declared as a TextView, so only TextView members can be used through this
 * property.
 */
val Activity.et_to_user: TextView get() = findViewById<TextView>(R.id.et_to_user)!!
/**
 * The type argument only sets the declared type; if the view in the layout has a different class,
 * the access fails with ClassCastException.
 */
val Activity.et_price: EditText get() = findViewById<EditText>(R.id.et_price)!!
val Activity.et_task_count: EditText get() = findViewById<EditText>(R.id.et_task_count)!!
val Activity.ed_crowd_num: EditText get() = findViewById<EditText>(R.id.ed_crowd_num)!!
val Activity.et_task_fee: EditText get() = findViewById<EditText>(R.id.et_task_fee)!!
val Activity.tv_limit_time: TextView get() = findViewById<TextView>(R.id.tv_limit_time)!!
val Activity.ll_check_time: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_check_time)!!
val Activity.tv_check_time: TextView get() = findViewById<TextView>(R.id.tv_check_time)!!
/**
 * The RecyclerView type comes from androidx, so the layout has to use the androidx widget for this
 * cast to succeed.
 */
val Activity.rcy_step: RecyclerView get() = findViewById<RecyclerView>(R.id.rcy_step)!!
val Activity.tv_to_member_center: TextView get() = findViewById<TextView>(R.id.tv_to_member_center)!!
/**
 * Both buttons are declared as TextView and take clicks through the View listener methods that
 * every TextView has.
 */
val Activity.btn_commit_model: TextView get() = findViewById<TextView>(R.id.btn_commit_model)!!
val Activity.btn_public: TextView get() = findViewById<TextView>(R.id.btn_public)!!
