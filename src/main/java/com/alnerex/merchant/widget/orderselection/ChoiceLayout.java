/*
 * A row of equal-width ChoiceButtons is driven by a list of ChoiceInfoBean. Each button takes its
 * label, starting colour and click handler from the bean at the same index. Three blank buttons
 * are built at construction, and setUI rebuilds the row to match the list's size.
 */
package com.alnerex.merchant.widget.orderselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnerex.merchant.R;
import com.alnerex.merchant.been.ChoiceInfoBean;

import java.util.ArrayList;

public class ChoiceLayout extends FrameLayout {

    public ChoiceLayout(Context context) {
        this(context, null);
    }

    public ChoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    LinearLayout root;

    private void initView(Context context) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.base_choice_layout, this);
        root = (LinearLayout) baseView.findViewById(R.id.choiceLayout);
        // clicks is still null here, so these placeholders have no text and ignore clicks.
        for (int i = 0; i < 3; i++) {
            addView(i);
        }
    }

    ArrayList<ChoiceInfoBean> clicks;

    /**
     * The list must not be null. It is kept by reference, so later edits change what the handlers
     * read when a button is clicked.
     */
    public void setUI(ArrayList<ChoiceInfoBean> MClickListener) {
        clicks = MClickListener;
        if (root != null) {
            root.removeAllViews();
            for (int i = 0; i < MClickListener.size(); i++) {
                addView(i);
            }
        }
    }


    private void addView(final int index) {
        ChoiceButton choiceButton = new ChoiceButton(getContext());
        // Zero width with weight 1 splits the row evenly: three buttons in 1080 px get 360 px
        // each.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        if (clicks != null && clicks.size() > index) {
            choiceButton.setText(clicks.get(index).getTitle());
            choiceButton.setTextColor(clicks.get(index).getInItColor());
        }
        choiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is checked again at click time because the list may have shrunk. Each
                // bean's listener must not be null.
                if (clicks != null && clicks.size() > index) {
                    clicks.get(index).getListener().onClick(v);
                }
            }
        });
        root.addView(choiceButton, linearParams);
    }


    public ChoiceButton getItemAtIndex(int index) {
        // ViewGroup.getChildAt returns null for an out-of-range index, so callers can get null.
        return (ChoiceButton) root.getChildAt(index);
    }

}
