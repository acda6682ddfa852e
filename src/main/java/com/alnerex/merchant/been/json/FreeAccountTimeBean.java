package com.alnerex.merchant.been.json;

/**
 * One free-time option (freeAccount/combomeal/list): id is sent back as the scheme id, name is
 * shown. choice and click are screen state only: picked, and tappable.
 */
public class FreeAccountTimeBean {
    private String id;
    private String name;
    private boolean choice;
    private boolean click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
