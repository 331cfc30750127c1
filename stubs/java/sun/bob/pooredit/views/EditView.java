// Stand-in for the PoorEdit rich-text editor (served by no registry): the column of blocks being
// edited. A new block goes after the focused one and is followed by a text field to write on.
// instance is the column of the editor made last, which blocks ask to delete them.
package sun.bob.pooredit.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EditView extends LinearLayout {

    public static EditView instance;

    public EditView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(newText());
        instance = this;
    }

    public void addBlock(View block) {
        View focused = getFocusedChild();
        int index = focused == null ? getChildCount() : indexOfChild(focused) + 1;
        addView(block, index);
        if (index + 1 >= getChildCount() || !(getChildAt(index + 1) instanceof EditText)) {
            addView(newText(), index + 1);
        }
        getChildAt(index + 1).requestFocus();
    }

    public void requestDelete(View block) {
        removeView(block);
    }

    private EditText newText() {
        EditText text = new EditText(getContext());
        text.setBackgroundDrawable(null);
        return text;
    }
}
