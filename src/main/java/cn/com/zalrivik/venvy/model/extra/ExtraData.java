package cn.com.zalrivik.venvy.model.extra;

import java.io.Serializable;

/**
 * One counted item of a card: a vote option, a like counter or an ad action, with the value the
 * user picked.
 */
public class ExtraData implements Serializable {
    private String id;
    private String title;
    private String count;
    private String selectedValue;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
