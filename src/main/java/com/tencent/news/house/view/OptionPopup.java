/*
 * Adds nothing to DoubleConditionWheelView but its name; the activity goes straight to the base
 * constructor.
 */
package com.tencent.news.house.view;

import android.app.Activity;

/**
 * Chooser of one filter value from a single list (house type, sort): the wheel's values have no
 * sub-values here, so it shows one column.
 */
public class OptionPopup extends DoubleConditionWheelView {
    public OptionPopup(Activity activity) {
        super(activity);
    }
}
