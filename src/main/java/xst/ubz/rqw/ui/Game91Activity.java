package xst.ubz.rqw.ui;

/**
 * 91游戏 page (menu code game91, and Game91Helper's entry). Opened with "web_intent_url" and
 * "title"; the game page works like DyGameActivity's (pull to reload, app download and launch
 * through the page's bridge).
 */
public class Game91Activity extends DyGameActivity {
}
