/*
 * The caller must call setConditions and setConditionSelectListener before showing it, since
 * clicks and closing call straight into both. A tap on a leaf value writes its id and name into
 * the SearchCondition, reports the param, and closes after a short delay. Every close reports
 * onConditionDismissed. A cancel by back or an outside tap first reports onFilterDismissed, then
 * the dialog dismisses and reports the close as well.
 */
package com.tencent.news.house.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.news.house.R;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.model.SearchConditionValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser of one filter value in two columns: the values, and beside them the sub-values of the
 * one tapped (a region's areas). A value without sub-values is chosen at once.
 */
public class DoubleConditionWheelView extends Dialog implements AdapterView.OnItemClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    private final ListView mainList;
    private final ListView subList;
    /**
     * Kept so onItemClick can map a position back to its value. subValues always holds what the
     * side list showed last.
     */
    private List<SearchConditionValue> values;
    private List<SearchConditionValue> subValues;
    private SearchCondition condition;
    private ConditionSelectListener listener;

    public DoubleConditionWheelView(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_condition_wheel);
        mainList = (ListView) findViewById(R.id.list_condition_main);
        subList = (ListView) findViewById(R.id.list_condition_sub);
        mainList.setOnItemClickListener(this);
        subList.setOnItemClickListener(this);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    /** Shows values with the condition's current id checked. */
    public void setConditions(List<SearchConditionValue> values, SearchCondition condition) {
        this.values = values;
        this.condition = condition;
        fill(mainList, values);
        // Each main value matches when one of its sub-values has the current id, or when it has no
        // sub-values and its own id matches.
        for (int i = 0; i < values.size(); i++) {
            List<SearchConditionValue> subs = values.get(i).getSubValue();
            int sub = indexOf(subs, condition.getId());
            // With regions A (areas a1, a2) and B (no areas) and current id a2, A is checked and
            // a2 with it. With id B, B is checked and the side list hides. If several values
            // match, the side list keeps the last one's sub-values.
            if (sub >= 0 || (subs.isEmpty() && values.get(i).getId().equals(condition.getId()))) {
                mainList.setItemChecked(i, true);
                showSubValues(subs, sub);
            }
        }
    }

    public void setConditionSelectListener(ConditionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent shows which list was tapped, and the position indexes the list that filled
        // it.
        SearchConditionValue value = (parent == mainList ? values : subValues).get(position);
        // A main value with sub-values only opens them, with none checked. The condition stays
        // unchanged until a sub-value is tapped.
        if (parent == mainList && !value.getSubValue().isEmpty()) {
            showSubValues(value.getSubValue(), -1);
            return;
        }
        // Writing id and content before notifying lets the listener read the new choice straight
        // from the condition.
        condition.setId(value.getId());
        condition.setContent(value.getName());
        listener.onConditionChanged(condition.getParam());
        // Closes a moment later, so the checked row is seen.
        mainList.postDelayed(new DoubleConditionWheelViewDismissTask(this), 200);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onConditionDismissed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onFilterDismissed();
    }

    private void showSubValues(List<SearchConditionValue> subs, int checked) {
        subValues = subs;
        fill(subList, subs);
        // An empty list hides the side column, so a value without sub-values shows alone.
        subList.setVisibility(subs.isEmpty() ? View.GONE : View.VISIBLE);
        if (checked >= 0) {
            subList.setItemChecked(checked, true);
        }
    }

    private void fill(ListView list, List<SearchConditionValue> values) {
        List<String> names = new ArrayList<String>();
        for (SearchConditionValue value : values) {
            names.add(value.getName());
        }
        // Each fill sets a new adapter over names kept in the same order as values, so list
        // positions index values directly.
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
    }

    private static int indexOf(List<SearchConditionValue> values, String id) {
        for (int i = 0; i < values.size(); i++) {
            // Every value needs a non-null id, since equals is called on it.
            if (values.get(i).getId().equals(id)) {
                return i;
            }
        }
        // -1 means not found. setConditions and showSubValues both treat a negative index as
        // nothing to check.
        return -1;
    }
}
