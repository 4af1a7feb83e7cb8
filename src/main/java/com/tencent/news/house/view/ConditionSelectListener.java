package com.tencent.news.house.view;

/**
 * Told by DoubleConditionWheelView and OptionPopup what became of a filter choice.
 */
public interface ConditionSelectListener {
    /** A value was chosen and written into the filter's SearchCondition; param names the filter. */
    void onConditionChanged(String param);

    /** The chooser closed. */
    void onConditionDismissed();

    /** The chooser was cancelled (back key or a tap outside it). */
    void onFilterDismissed();
}
