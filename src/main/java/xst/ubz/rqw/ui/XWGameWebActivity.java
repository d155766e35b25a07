package xst.ubz.rqw.ui;

/**
 * Game page of menu code gameXw. Opened by IntentNavigator with "web_intent_url" and "title"; the game page works like
 * DyGameActivity's (pull to reload, app download and launch through the page's bridge).
 */
public class XWGameWebActivity extends DyGameActivity {
}
