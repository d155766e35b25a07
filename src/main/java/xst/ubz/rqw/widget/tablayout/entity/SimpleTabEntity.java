package xst.ubz.rqw.widget.tablayout.entity;

import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

/**
 * A text-only tab, as the tab screens build them from their titles.
 */
public class SimpleTabEntity extends TabEntity {
    public SimpleTabEntity(String title) {
        super(title);
    }
}
