// Stands in for the Kotlin Android Extensions synthetic accessors of layout/activity_bag_apply_commit.xml
// (the compiler plugin is not used): each property looks its view up by id; the view is in
// that layout, so the lookup never gives null.
package kotlinx.android.synthetic.main.activity_bag_apply_commit

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import xst.ubz.rqw.R

val Activity.title_content_txt: TextView get() = findViewById<TextView>(R.id.title_content_txt)!!
val Activity.title_right_img: ImageView get() = findViewById<ImageView>(R.id.title_right_img)!!
val Activity.ed_team_number: EditText get() = findViewById<EditText>(R.id.ed_team_number)!!
val Activity.ed_doing_number: EditText get() = findViewById<EditText>(R.id.ed_doing_number)!!
val Activity.ed_finish_number: EditText get() = findViewById<EditText>(R.id.ed_finish_number)!!
val Activity.ed_wx: EditText get() = findViewById<EditText>(R.id.ed_wx)!!
val Activity.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!
val Activity.title_back_img: ImageView get() = findViewById<ImageView>(R.id.title_back_img)!!
