// Stand-in for the PoorEdit rich-text editor (served by no registry): one block of the editor. A
// subclass sets its type number, builds its views and gives its content as a bean.
package sun.bob.pooredit.views;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseContainer extends LinearLayout {

    protected int type;

    public BaseContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setType();
        initUI();
    }

    public abstract void initUI();

    protected abstract void setType();

    /** The block's content, as a bean that can be written out as JSON. */
    public abstract Object getJsonBean();

    public abstract void focus();

    public abstract boolean isEmpty();
}
