package com.galmevex.event;

/** EventBus message asking screens to reload; flag says what (e.g. 1365 reload the Mine page with banner). */
public class UIEvent {
    public int flag;

    public UIEvent(int flag) {
        this.flag = flag;
    }
}
