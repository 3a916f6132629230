/*
 * An AppCompatSpinner that saves the chosen entry as a string in PreferenceStore under the ps_key
 * attribute. The ps_entryValues array lines up with adapter positions: choosing position i saves
 * entry i. init restores the saved entry, or else ps_defaultValue, as the selection, and then
 * attaches a listener that persists later choices. setAdapter is overridden to put that selection
 * back, because setting an adapter resets the position to 0.
 */
package appbase.studio8.sharelib.views.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import appbase.studio8.sharelib.R;
import appbase.studio8.sharelib.preferences.PreferenceStore;
import appbase.studio8.sharelib.utils.ArrayUtil;
import appbase.studio8.sharelib.utils.StringUtil;

public class PreferenceSpinner extends AppCompatSpinner{
    private static final String TAG = PreferenceSpinner.class.getSimpleName();
    /**
     * -1 is AppCompatSpinner's theme mode, which takes the popup style (dropdown or dialog) from
     * the theme.
     */
    private static final int MODE_THEME = -1;

    private CharSequence[] mEntryValues = null;
    private String mDefaultValue = null;
    private String mKey = null;
    private String mTitle = null;
    private PreferenceStore preferenceMgr;
    /**
     * Position last restored or saved. It starts at 0, and onItemSelected compares against it to
     * skip a selection that changes nothing.
     */
    private int currentIndex = 0;
    /**
     * True only while setAdapter runs its super call and reselection, so that selections caused
     * there are not saved.
     */
    private boolean isSettingAdapter = false;

    public PreferenceSpinner(Context context) {
        this(context, null);
    }

    public PreferenceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.spinnerStyle);
    }

    public PreferenceSpinner(Context context, int mode) {
        this(context, null, android.support.v7.appcompat.R.attr.spinnerStyle, mode);
    }

    public PreferenceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, MODE_THEME);
    }

    public PreferenceSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        this(context, attrs, defStyleAttr, mode, null);
    }

    public PreferenceSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PreferenceSpinner, 0, 0);
        try {
            mEntryValues = a.getTextArray(R.styleable.PreferenceSpinner_ps_entryValues);
            mDefaultValue = a.getString(R.styleable.PreferenceSpinner_ps_defaultValue);
            mKey = a.getString(R.styleable.PreferenceSpinner_ps_key);
        } finally {
            a.recycle();
        }
        preferenceMgr = PreferenceStore.getInstance(getContext());

        // 读取保存的数据
        if (mKey != null && mEntryValues != null) {
            // An empty string counts as nothing stored, and then the default entry is tried.
            // Example: with entries [low, mid, high] and a stored "mid", indexOf gives 1. A value
            // that is not among the entries gives indexOf's -1.
            String curValue = preferenceMgr.getString(mKey, "");
            if (!StringUtil.isEmpty(curValue)) {
                currentIndex = ArrayUtil.toList(mEntryValues).indexOf(curValue);
                setSelection(currentIndex);
            } else if (mDefaultValue != null){
                currentIndex = ArrayUtil.toList(mEntryValues).indexOf(mDefaultValue);
                setSelection(currentIndex);
            }
        }
        // 设置状态改变监听
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // 避免重复保存, 以第一次为准
                if (position == currentIndex)
                    return;

                if (isSettingAdapter) {
                    // 设置Adapter时引起的选择不保存
                    return;
                }

                Log.d(TAG, "onItemSelected: positon="+position);
                // A save needs a key and a position inside the entries array. A position beyond
                // the array leaves both currentIndex and the stored value unchanged.
                if (mEntryValues != null && mEntryValues.length > position && mKey != null) {
                    currentIndex = position;
                    CharSequence curValue = mEntryValues[currentIndex];
                    Log.d(TAG, "onItemSelected: curValue="+curValue);
                    preferenceMgr.putString(mKey, curValue.toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        int tmp = currentIndex; // setAdapter会将index设置为0, 保存并修改为设置后的值
        isSettingAdapter = true;
        super.setAdapter(adapter);
        setSelection(tmp);
        isSettingAdapter = false;
    }
}
