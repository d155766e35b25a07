package xst.ubz.rqw.game;

import xst.ubz.rqw.CommonWebActivity;

/**
 * H5 page of a menu entry (menu code h5, IntentNavigator.openWebWithUserId, the lab's 兼职 tile,
 * a questionnaire): the generic web page with the "web_intent_url" and "title" its caller passes.
 */
public class QuestionWebActivity extends CommonWebActivity {
}
