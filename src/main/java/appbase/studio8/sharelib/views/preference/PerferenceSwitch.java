/*
 * A SwitchCompat whose checked state is bound to a boolean in PreferenceStore under the key from
 * the psw_key attribute. Construction reads the key, restores the saved value, and then installs a
 * listener that writes each later change back. Without a key it behaves as a plain switch.
 */
package appbase.studio8.sharelib.views.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import appbase.studio8.sharelib.R;
import appbase.studio8.sharelib.preferences.PreferenceStore;

/**
 * 基于{@link PreferenceStore}的开关组件。
 * <pre>
 *   该组件在xml中的写法为{@link SwitchCompat}，新增key属性：
 *     key用于持久化存储key。
 * </pre>
 */
public class PerferenceSwitch extends SwitchCompat {
    private static final String TAG = PerferenceSwitch.class.getSimpleName();

    private String mKey = null;
    private PreferenceStore preferenceMgr;

    public PerferenceSwitch(Context context) {
        this(context, null);
    }

    public PerferenceSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.switchStyle);
    }

    public PerferenceSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Restoring with setChecked happens before the listener is attached, so the restored value is
     * not written straight back. The checked state from XML or the style is the fallback when
     * nothing is stored.
     */
    private void init(AttributeSet attrs){
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PreferenceSwitch, 0, 0);
        try {
            mKey = a.getString(R.styleable.PreferenceSwitch_psw_key);
        } finally {
            a.recycle();
        }

        // Fetched once and kept here, because the listener below writes through it on every
        // toggle.
        preferenceMgr = PreferenceStore.getInstance(getContext());
        // 读取保存的数据
        if (mKey != null) {
            boolean value = preferenceMgr.getBoolean(mKey, isChecked());

            if (value != this.isChecked()) {
                setChecked(value);
            }
        }
        // 设置状态改变监听
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle of a switch with a key is persisted as soon as it happens, whether
                // it comes from the user or from a setChecked call.
                if (mKey != null) {
                    preferenceMgr.putBoolean(mKey, isChecked);
                }
            }
        });
    }
}
