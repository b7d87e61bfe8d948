/*
 * Describes a change to a list of FindEntiity items: TYPE.ALL signals the whole list with position
 * 0 and no entity, while TYPE.ITEM carries the position and entity of one item.
 */
package com.pellavia.mfshop.event;

import com.pellavia.mfshop.http.entity.FindEntiity;

public class FindListEvent {
    /**
     * These initial values are overwritten by every constructor, since all of them pass through
     * the three-argument one.
     */
    private TYPE type = TYPE.ALL;
    private int position = 0;
    private FindEntiity entity = null;

    public FindListEvent(TYPE type, int position, FindEntiity entity) {
        this.type = type;
        this.position = position;
        this.entity = entity;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FindEntiity getEntity() {
        return entity;
    }

    public void setEntity(FindEntiity entity) {
        this.entity = entity;
    }

    /**
     * Builds an ALL event: TYPE.ALL, position 0, null entity.
     */
    public FindListEvent() {
        this(TYPE.ALL, 0, null);
    }
    /**
     * Builds an ITEM event, for example position 3 with its entity gives TYPE.ITEM, 3 and that
     * entity.
     */
    public FindListEvent(int position, FindEntiity entity) {
        this(TYPE.ITEM, position, entity);
    }

    public enum TYPE {
        ALL, ITEM;
    }
}
