package app.model;

/**
 * EventBus event: an article was put on top; a RefreshEvent, so the list of my articles reloads.
 */
public class ArticleTopEvent extends RefreshEvent {
}
