package com.norretia.fanyi.ui.entity;

/**
 * EventBus message about the bubble at position: type 0 delete, 1 baidu, 2 google, 3 qq again.
 */
public class MessageEntity {
    private int type;
    private int position;

    public MessageEntity(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
