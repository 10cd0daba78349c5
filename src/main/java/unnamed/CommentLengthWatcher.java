/*
 * Limits the comment to 100 counted characters by trimming text just before the cursor after every
 * edit. It then refreshes the count shown by the comment activity.
 */
package unnamed;

import android.text.Editable;

import com.tencent.assistant.activity.AppCommentActivity;

public class CommentLengthWatcher
    implements android.text.TextWatcher
{

    private int selectionEnd;
    private int selectionStart;
    final AppCommentActivity activity;

    public CommentLengthWatcher(AppCommentActivity commentActivity)
    {
        activity = commentActivity;
    }

    public void afterTextChanged(Editable editable)
    {
        selectionStart = AppCommentActivity.getCommentEdit(activity).getSelectionStart();
        selectionEnd = AppCommentActivity.getCommentEdit(activity).getSelectionEnd();
        // The watcher removes itself while it rewrites the field, so setText below does not call
        // it again; it is added back at the end.
        AppCommentActivity.getCommentEdit(activity).removeTextChangedListener(AppCommentActivity.getTextWatcher(activity));
        // Each pass deletes from one before the selection start up to the selection end, then
        // moves both ends back by one, until accessCountChars reports 100 or less.
        for(; AppCommentActivity.accessCountChars(activity, editable.toString()) > 100L; selectionEnd = selectionEnd - 1)
        {
            editable.delete(selectionStart - 1, selectionEnd);
            selectionStart = selectionStart - 1;
        }

        AppCommentActivity.getCommentEdit(activity).setText(editable);
        AppCommentActivity.getCommentEdit(activity).setSelection(selectionStart);
        AppCommentActivity.getCommentEdit(activity).addTextChangedListener(AppCommentActivity.getTextWatcher(activity));
        AppCommentActivity.updateCommentCount(activity);
    }

    public void beforeTextChanged(CharSequence text, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence text, int i, int j, int k)
    {
    }
}
