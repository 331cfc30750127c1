/*
 * Carries one boolean that is set at construction and can be changed later through its setter.
 */
package com.li.mall.event;

public class ChooseAllEvent {
    private boolean chooseAll;

    public ChooseAllEvent(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }
}
