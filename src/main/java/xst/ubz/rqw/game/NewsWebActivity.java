package xst.ubz.rqw.game;

import xst.ubz.rqw.CommonWebActivity;

/**
 * 资讯 page (menu code news): the generic web page with the "web_intent_url" and "title" that
 * IntentNavigator passes.
 */
public class NewsWebActivity extends CommonWebActivity {
}
