/*
 * Empty-state panel that inflates an icon and text layout. Its message is chosen by a type number,
 * read from an XML attribute or set later through setViewType. Types 1 and 2 set text; other
 * values leave the layout's own text. updateTheme swaps the background and icon for day or night,
 * and the constructor never calls it, so the caller must.
 */
package com.tencent.news.house.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.house.HouseStyleables;
import com.tencent.news.house.R;

public class HouseEmptyTipView extends FrameLayout {
    private ImageView iconView;
    private TextView textView;
    private Context context;
    /**
     * Stays 0 when there are no attributes; 0 sets no text.
     */
    private int tipType = 0;

    public HouseEmptyTipView(Context context) {
        this(context, null);
    }

    public HouseEmptyTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseEmptyTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (attrs != null) {
            readAttributes(attrs);
        }
        // Runs after readAttributes so the type from XML is applied to the freshly inflated text
        // view.
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = this.context.obtainStyledAttributes(attrs, HouseStyleables.HouseEmptyTipView);
        // Defaults to 0. The array is recycled right after and must not be used again.
        this.tipType = array.getInt(HouseStyleables.HouseEmptyTipView_view_type, 0);
        array.recycle();
    }

    private void initView() {
        // With attachToRoot true, the inflated children are added directly under this frame.
        LayoutInflater.from(this.context).inflate(R.layout.house_empty_tip_view, this, true);
        this.iconView = (ImageView) findViewById(R.id.img);
        this.textView = (TextView) findViewById(R.id.txt);
        applyTipType(this.tipType);
    }

    /**
     * Any value other than 1 or 2 returns without touching the text, so switching from type 1 to 0
     * keeps the earlier message.
     */
    private void applyTipType(int tipType) {
        switch (tipType) {
            case 1:
                showDiscountTip();
                return;
            case 2:
                showGroupTip();
                return;
            default:
                return;
        }
    }

    private void showDiscountTip() {
        this.textView.setText(this.context.getString(R.string.discount_empty_tip));
    }

    private void showGroupTip() {
        this.textView.setText(this.context.getString(R.string.group_empty));
    }

    /**
     * Stores the type and applies it at once to the text view.
     */
    public void setViewType(int tipType) {
        this.tipType = tipType;
        applyTipType(this.tipType);
    }

    /**
     * Only the backgrounds differ between the themes; the text colour is the same in both
     * branches.
     */
    public void updateTheme() {
        if (DLThemeSettingsHelper.getInstance().isNightTheme()) {
            setBackgroundResource(R.drawable.house_night_empty_view_list_bg);
            this.iconView.setBackgroundResource(R.drawable.night_house_face_cry);
            this.textView.setTextColor(Color.parseColor("#ffA8A8A8"));
            return;
        }
        setBackgroundResource(R.drawable.house_empty_view_list_bg);
        this.iconView.setBackgroundResource(R.drawable.house_face_cry);
        this.textView.setTextColor(Color.parseColor("#ffA8A8A8"));
    }
}
