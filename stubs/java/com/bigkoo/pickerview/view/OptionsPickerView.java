// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served by any registry):
// a dialog (android.app.AlertDialog) with one or three linked NumberPicker wheels showing each
// item's toString(). Turning wheel 1 reloads wheels 2 and 3, turning wheel 2 reloads wheel 3.
// The positive button ("确定", DialogInterface.BUTTON_POSITIVE) calls onOptionsSelect with the
// three indexes (0 for absent wheels) and a null view; the negative button ("取消") only closes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * setPicker stores up to three linked lists, and each show builds a new dialog from them. Wheel 2
 * exists only with a second list, and wheel 3 only with both. Changing a wheel refills the wheels
 * after it through reload, third and fill, and each refilled wheel goes back to its first item.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1 = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = addWheel(row);
        final NumberPicker wheel2 = options2 != null ? addWheel(row) : null;
        final NumberPicker wheel3 = options2 != null && options3 != null ? addWheel(row) : null;

        fill(wheel1, options1);
        reload(wheel2, wheel3, 0);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                reload(wheel2, wheel3, newVal);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel3, third(wheel1.getValue(), newVal));
                }
            });
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && !options1.isEmpty()) {
                            listener.onOptionsSelect(wheel1.getValue(),
                                    wheel2 == null ? 0 : wheel2.getValue(),
                                    wheel3 == null ? 0 : wheel3.getValue(), null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows wheel 2 for the item chosen on wheel 1, and wheel 3 for the first item of wheel 2. */
    private void reload(NumberPicker wheel2, NumberPicker wheel3, int index1) {
        if (wheel2 == null) {
            return;
        }
        fill(wheel2, index1 < options2.size() ? options2.get(index1) : null);
        fill(wheel3, third(index1, 0));
    }

    private List<T> third(int index1, int index2) {
        if (options3 == null || index1 >= options3.size() || options3.get(index1) == null
                || index2 >= options3.get(index1).size()) {
            return null;
        }
        return options3.get(index1).get(index2);
    }

    /** Loads the items' texts into a wheel and selects the first; an empty list shows one blank. */
    private static <E> void fill(NumberPicker wheel, List<E> items) {
        if (wheel == null) {
            return;
        }
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            E item = items.get(i);
            texts[i] = item == null ? "" : item.toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }
}
