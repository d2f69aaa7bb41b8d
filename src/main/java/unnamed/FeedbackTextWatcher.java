/*
 * Caps the feedback text at 140 characters and updates a counter of the characters left. After
 * each change it records the cursor selection and detaches itself from the field, so its own edits
 * don't call it again. It then trims characters before the cursor until the text fits, reattaches
 * itself and writes 140 minus the current length to the counter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.wo.activity.SettingFeedBackActivity;

/**
 * 意见反馈文本输入监听类
 *
 */
public final class FeedbackTextWatcher implements TextWatcher
{   
    private SettingFeedBackActivity activity;
    private int selectionEnd;
    private int selectionStart;

    /**
     * FeedbackTextWatcher构造函数
     * 
     * @param activity Activity
     */
    public FeedbackTextWatcher(SettingFeedBackActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public final void afterTextChanged(Editable editable)
	{
		selectionStart = SettingFeedBackActivity.getSuggestionEdit(activity).getSelectionStart();
		selectionEnd = SettingFeedBackActivity.getSuggestionEdit(activity).getSelectionEnd();
		
		SettingFeedBackActivity.getSuggestionEdit(activity).removeTextChangedListener(SettingFeedBackActivity.getTextWatcher(activity));
			   
			        // 超过140字时从光标处向前删除
			        while (editable.toString().length() > 140)
			        {
			            // Each pass removes the character just before the selection and moves both
			            // indices back by one; e.g. pasting 3 characters at the end of a
			            // 139-character text gives length 142 with the cursor at 142, so positions
			            // 141 and 140 are removed and the text is left at 140.
			            editable.delete(selectionStart - 1, selectionEnd);
			            selectionStart--;
			            selectionEnd--;
			            SettingFeedBackActivity.getSuggestionEdit(activity).setSelection(selectionStart);
			        }
			        SettingFeedBackActivity.getSuggestionEdit(activity).addTextChangedListener(SettingFeedBackActivity.getTextWatcher(activity));
			        // At the limit this shows 0; for an empty field it shows 140.
			        SettingFeedBackActivity.getLeaveCountText(activity).setText(String.valueOf(140 - SettingFeedBackActivity.getSuggestionEdit(activity).getText().toString().length()));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
}
