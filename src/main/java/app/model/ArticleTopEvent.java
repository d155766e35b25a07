package app.model;

/**
 * EventBus event: an article was put on top.
 */
public class ArticleTopEvent {
}
