/*
 * Holds int constants in groups that share a prefix. Each group has an int[] array named after the
 * group, plus int constants named Group_attribute whose values are positions in that array. For
 * example, FlowLayout_debugDraw is 3, the last index of the four-entry FlowLayout array, and
 * Switch_isChecked is 11, the last of the twelve entries in Switch. The class has no code, only
 * static final values.
 */
package com.tencent.news.house;

@SuppressWarnings("unused")//NO_UCD (unused code)
public final class HouseStyleables {
	public static final int FlowLayout_horizontalSpacing = 0x00000000;
	public static final int FlowLayout_verticalSpacing = 0x00000001;
	public static final int FlowLayout_orientation = 0x00000002;
	public static final int FlowLayout_debugDraw = 0x00000003;
	/**
	 * The indices 0 to 3 declared just above select entries by position. Adding or reordering
	 * entries here changes which constant lines up with which slot.
	 */
	public static final int[] FlowLayout = { 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004 };
	/**
	 * Unlike the other groups, these index constants are not declared in ascending order:
	 * layout_newLine is 0, layout_horizontalSpacing is 1 and layout_verticalSpacing is 2. Each
	 * matches the three entries below by position.
	 */
	public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0x00000001;
	public static final int FlowLayout_LayoutParams_layout_newLine = 0x00000000;
	public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 0x00000002;
	public static final int[] FlowLayout_LayoutParams = {0x7f010005,
			0x7f010006, 0x7f010007 };
	public static final int HouseEmptyTipView_view_type = 0x00000000;
	public static final int[] HouseEmptyTipView = { 0x7f010008 };
	public static final int HouseHomeButton_img_red = 0x00000000;
	public static final int HouseHomeButton_img_red_night = 0x00000001;
	public static final int[] HouseHomeButton = { 0x7f010009, 0x7f01000a };
	public static final int LetterListView_textsize = 0x00000000;
	public static final int[] LetterListView = { 0x7f01000b };
	public static final int NetTipsBar_can_change = 0x00000000;
	public static final int[] NetTipsBar = { 0x7f01000c };
	public static final int PullImageHeadView_auto_resize = 0x00000000;
	public static final int PullImageHeadView_auto_resize_radio = 0x00000001;
	public static final int[] PullImageHeadView = { 0x7f01000d, 0x7f01000e };
	public static final int PullRefreshIphoneTreeView_has_refresh_header = 0x00000000;
	public static final int[] PullRefreshIphoneTreeView = { 0x7f01000f };
	public static final int PullToRefreshFrameLayout_has_header = 0x00000000;
	public static final int PullToRefreshFrameLayout_has_search_header = 0x00000001;
	public static final int PullToRefreshFrameLayout_has_footer = 0x00000002;
	public static final int PullToRefreshFrameLayout_has_shadow = 0x00000003;
	public static final int PullToRefreshFrameLayout_has_divider = 0x00000004;
	public static final int PullToRefreshFrameLayout_footer_type = 0x00000005;
	/**
	 * Six entries, read by PullToRefreshFrameLayout_has_header (0) through
	 * PullToRefreshFrameLayout_footer_type (5). Any index above 5 would fall outside this array.
	 */
	public static final int[] PullToRefreshFrameLayout = { 0x7f010010,
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015 };
	public static final int Switch_textLeft = 0x00000000;
	public static final int Switch_textRight = 0x00000001;
	public static final int Switch_switchMinWidth = 0x00000002;
	public static final int Switch_switchPadding = 0x00000003;
	public static final int Switch_colorUnChecked = 0x00000004;
	public static final int Switch_colorChecked = 0x00000005;
	public static final int Switch_backgroundDrawable = 0x00000006;
	public static final int Switch_switchDrawable = 0x00000007;
	public static final int Switch_switchRightDrawable = 0x00000008;
	public static final int Switch_switchLeftDrawable = 0x00000009;
	public static final int Switch_innerPadding = 0x0000000a;
	public static final int Switch_isChecked = 0x0000000b;
	/**
	 * Twelve entries, matching the indices 0 to 11 above. Switch_innerPadding is written as
	 * 0x0000000a, which is index 10.
	 */
	public static final int[] Switch = { 0x7f010016, 0x7f010017, 0x7f010018,
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021 };
	public static final int TextViewEx_titleTextSize = 0x00000000;
	public static final int TextViewEx_maxLine = 0x00000001;
	public static final int TextViewEx_lineSpacingExtra = 0x00000002;
	public static final int TextViewEx_titleTextColor = 0x00000003;
	public static final int TextViewEx_commentTextColor = 0x00000004;
	public static final int TextViewEx_commentTextSize = 0x00000005;
	public static final int TextViewEx_tagTextSize = 0x00000006;
	public static final int TextViewEx_tagImageheight = 0x00000007;
	/**
	 * Eight entries, one for each TextViewEx index from 0 to 7.
	 */
	public static final int[] TextViewEx = { 0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029 };

}
