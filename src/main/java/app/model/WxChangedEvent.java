package app.model;

/**
 * EventBus event: the bound WeChat account was changed.
 */
public class WxChangedEvent {
}
