/*
 * Keeps an EditText within a maximum word count, as counted by Utils.getWordCount. After each
 * edit, it deletes characters just before the cursor until the text fits.
 */
package com.li.mall.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.li.mall.util.Utils;

public class EditTextWordCountLimitWatcher implements TextWatcher {
    private EditText editText;
    private int maxLen;
    public EditTextWordCountLimitWatcher(EditText editText, int maxLen){
        this.editText = editText;
        this.maxLen = maxLen;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        int selStartIndex = editText.getSelectionStart();
        int selEndIndex = editText.getSelectionEnd();
        // Detaching first stops the deletions below from re-entering afterTextChanged; the watcher
        // is attached again at the end.
        editText.removeTextChangedListener(this);
        // Remove characters before the cursor until the word count fits the limit
        while (Utils.getWordCount(s.toString()) > maxLen) {
            // Removes the range [start - 1, end), i.e. one character before the cursor plus any
            // selection. Example: cursor at 5 removes index 4, then the cursor moves to 4. The
            // cursor must stay above 0 while the text is over the limit.
            s.delete(selStartIndex - 1, selEndIndex);
            selStartIndex--;
            selEndIndex--;
        }
        editText.setSelection(selStartIndex);
        editText.addTextChangedListener(this);
    }
}
