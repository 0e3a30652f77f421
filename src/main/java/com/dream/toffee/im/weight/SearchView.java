/*
 * Search bar widget for chat search: an edit box with delete, search, cancel and back controls
 * inflated from one layout. Typing toggles which controls show and keeps the trimmed input within
 * a length budget in which each character matched as Chinese counts double. The search button or
 * Enter key passes the space-stripped text to an OnSearchClickListener. Cancel and back both go to
 * the OnCancelClickListener, and the owner sets both listeners after construction.
 */
package com.dream.toffee.im.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.im.R;

import java.util.regex.Pattern;

/**
 * 微聊搜索
 */
public class SearchView extends LinearLayout implements View.OnClickListener {

    private EditText searchEditText;
    private TextView searchTextView;
    private TextView cancelTextView;
    private ImageView deleteIcon;
    private OnSearchClickListener searchListener;
    private OnCancelClickListener cancelListener;
    private ImageView backIcon;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which lets the findViewById calls below find them; bindListeners must run
        // after these lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.search_view_layout, this);
        searchEditText = (EditText) view.findViewById(R.id.search_content);
        searchTextView = (TextView) view.findViewById(R.id.search_text);
        cancelTextView = (TextView) view.findViewById(R.id.cancel_text);
        deleteIcon = (ImageView) view.findViewById(R.id.search_delete);
        backIcon = (ImageView) view.findViewById(R.id.search_back);
        bindListeners();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void bindListeners() {
        searchTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: nine Chinese characters reach a weight of 18 at index 8, so getCutIndex
                // returns 8 and the text is cut to eight characters. Ten Latin letters weigh 10,
                // stay within 16 and are left alone. Setting the text re-enters this callback, but
                // the cut text is either eight characters or fewer, or fits the budget and returns
                // its full length, so it does not loop.
                if (!TextUtils.isEmpty(searchEditText.getText())) {
                    // The length check and the cut both use the trimmed text, so whenever a cut
                    // happens, leading and trailing spaces are dropped as well.
                    String text = searchEditText.getText().toString().trim();
                    if (text.length() > 8) {
                        int newCount = getCutIndex(text);
                        if (newCount == text.length()) {
                            return;
                        }
                        text = text.substring(0, newCount);
                        searchEditText.setText(text);
                        searchEditText.setSelection(newCount);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box with the delete icon also lands here with empty text, which
                // swaps the search and delete controls back for cancel.
                if (s != null && !s.toString().equals("")) {
                    deleteIcon.setVisibility(VISIBLE);
                    searchTextView.setVisibility(VISIBLE);
                    cancelTextView.setVisibility(GONE);
                } else {
                    deleteIcon.setVisibility(GONE);
                    searchTextView.setVisibility(GONE);
                    cancelTextView.setVisibility(VISIBLE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a hardware Enter key event triggers a search, once on key down, and both
                // down and up are consumed. IME action buttons that pass a null event return false
                // and are left to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        performSearch();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_delete) {
            if (searchEditText.getText() != null)
                searchEditText.setText("");

        } else if (id == R.id.search_text) {
            performSearch();

        } else if (id == R.id.cancel_text) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }

        } else if (id == R.id.search_back) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }

        }
    }

    public void setSearchText(String text) {
        searchEditText.setText(text);
    }

    public void setBackBtnVisibility(boolean visibility) {
        backIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void performSearch() {
        if (searchEditText.getText() != null) {
            String str = searchEditText.getText().toString();
            // Only the space character is removed, including inside the text, so "a b" searches
            // "ab"; input made only of spaces becomes empty and no callback is made.
            str = str.replaceAll(" ", "");
            if (!TextUtils.isEmpty(str) && searchListener != null) {
                searchListener.onSearch(str);
            }
        }
    }

    /**
     * 获取截取位置：中文计2个长度，其他计1个长度
     *
     * @param str 需要截取的字符串
     * @return 总长度超过16时的下标，不超过时返回字符串长度
     */
    private int getCutIndex(String str) {
        // Stops at the first index whose running weight exceeds 16, so the returned index is the
        // exclusive cut end and substring(0, i) keeps a weight of at most 16.
        int sum = str.length();
        int maxLength = 8 * 2; //16个长度
        int lengthTemp = 0; //临时长度值

        Pattern pp = Pattern.compile("[\u4E00-\u9FA5]"); //匹配中文
        String string;

        for (int i = 0; i < sum; i++) {
            //逐个判断每一个字符 是否为中文
            string = String.valueOf(str.charAt(i));
            if (pp.matcher(string).matches()) {
                //是中文 长度+2
                lengthTemp += 2;
            } else {
                //非中文 长度+1
                lengthTemp += 1;
            }

            if (lengthTemp > maxLength) {
                return i;
            }
        }
        return sum;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        searchListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    public interface OnSearchClickListener {
        void onSearch(String content);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
