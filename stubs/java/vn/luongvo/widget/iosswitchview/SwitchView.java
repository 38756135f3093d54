package vn.luongvo.widget.iosswitchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Stand-in for the outside iOS-style switch, written from this app's calls: a platform Switch, usable
 * from layout XML, whose listener hears a user's toggle and every setChecked that changes the state.
 */
public class SwitchView extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchView view, boolean isChecked);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                listener.onCheckedChanged(SwitchView.this, isChecked);
            }
        });
    }
}
