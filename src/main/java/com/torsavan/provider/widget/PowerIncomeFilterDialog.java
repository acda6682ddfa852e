/*
 * Shows a dialog with a grid of twelve months and optional year arrows, and reports the picked
 * year and month through TimeChoiceCallBack when confirm is tapped. The setters and
 * showYearEditButton must be called before the dialog is first shown, because onCreate reads
 * isEditYears and the current and chosen values while it builds the views. initView wires the
 * views and runs changeButton to clamp the year and set the title. initData then builds the month
 * items that MonthTimeChoiceAdapter draws. Month taps and arrow taps update choiceMonth and
 * choiceYears and redraw or rebuild the grid.
 */
package com.torsavan.provider.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsavan.provider.R;
import com.torsavan.provider.been.MonthChoiceTimeBeen;
import com.torsavan.provider.widget.adapter.MonthTimeChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class PowerIncomeFilterDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTimeTitle;
    private RecyclerView rvTimeList;
    MonthTimeChoiceAdapter monthTimeChoiceAdapter;
    private List<MonthChoiceTimeBeen> monthChoiceTimeBeens = new ArrayList<>();
    /**
     * Latest selectable month and year; months after currentMonth are marked limited and ignore
     * taps.
     */
    private int currentMonth = 6;
    private int currentYears = 2020;

    /**
     * Selection handed to the callback on confirm; choiceMonth is 1-based, matching getMonthInt of
     * the items.
     */
    private int choiceMonth = 1;
    private int choiceYears = 2020;
    ImageView imgYearP;
    ImageView imgYearAdd;
    private TimeChoiceCallBack timeChoiceCallBack;
    /**
     * Set only by showYearEditButton; it turns on the year arrows and the year clamping in
     * changeButton.
     */
    boolean isEditYears = false;

    public PowerIncomeFilterDialog(@NonNull Context context) {
        super(context, R.style.myCorDialog);
    }

    public PowerIncomeFilterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    protected PowerIncomeFilterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_business_choice_month);
        initView();
    }


    private void initView() {
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTimeTitle = findViewById(R.id.tvTimeTitle);
        imgYearP = findViewById(R.id.imgYearP);
        imgYearAdd = findViewById(R.id.imgYearAdd);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        imgYearP.setOnClickListener(this);
        imgYearAdd.setOnClickListener(this);

        if (isEditYears) {
            imgYearP.setVisibility(View.VISIBLE);
            imgYearAdd.setVisibility(View.VISIBLE);
        } else {
            imgYearP.setVisibility(View.GONE);
            imgYearAdd.setVisibility(View.GONE);
        }
        // The adapter is still null here, so the initData run inside changeButton fills the list
        // without passing it on; the initData call at the end of initView hands it to the adapter.
        changeButton(choiceYears);
        rvTimeList = findViewById(R.id.rvTimeList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvTimeList.setLayoutManager(gridLayoutManager);
        monthTimeChoiceAdapter = new MonthTimeChoiceAdapter();
        rvTimeList.setAdapter(monthTimeChoiceAdapter);
        monthTimeChoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MonthChoiceTimeBeen> data = monthTimeChoiceAdapter.getData();
                MonthChoiceTimeBeen monthChoiceTimeBeen = data.get(position);
                // Limited months ignore taps, so a tap in the grid can never choose a limited
                // month.
                if (monthChoiceTimeBeen.isSixLimit()) {
                    return;
                }
                choiceMonth = monthChoiceTimeBeen.getMonthInt();
                // Clears every flag before setting the tapped one, so only one month is chosen.
                for (MonthChoiceTimeBeen monthChoiceTimeBeen1 : data) {
                    monthChoiceTimeBeen1.setChoice(false);
                }
                monthChoiceTimeBeen.setChoice(true);
                monthTimeChoiceAdapter.notifyDataSetChanged();
            }
        });
        initData();
    }

    private void initData() {
        // All twelve items are rebuilt on each call, so flags never carry over from an earlier
        // year.
        if (monthChoiceTimeBeens != null) {
            monthChoiceTimeBeens.clear();
        }
        for (int i = 1; i <= 12; i++) {
            MonthChoiceTimeBeen monthChoiceTimeBeen = new MonthChoiceTimeBeen();
            monthChoiceTimeBeen.setMonth(i + "月");
            monthChoiceTimeBeen.setMonthInt(i);
            // In edit mode only the current year limits months; any other year leaves all twelve
            // selectable.
            if (isEditYears) {
                if (choiceYears == currentYears) {
                    if (i > currentMonth) {
                        monthChoiceTimeBeen.setSixLimit(true);
                    } else {
                        if (choiceMonth == i) {
                            monthChoiceTimeBeen.setChoice(true);
                        } else {
                            // A chosen month past currentMonth falls back to month 1. Example:
                            // with currentMonth 6 and choiceMonth 8 in the current year, months 7
                            // to 12 are limited, and at i = 1 choiceMonth becomes 1 and that item
                            // is marked chosen.
                            if (choiceMonth > currentMonth && i == 1) {
                                choiceMonth = 1;
                                monthChoiceTimeBeen.setChoice(true);
                            }
                        }
                        monthChoiceTimeBeen.setSixLimit(false);
                    }
                } else {
                    if (choiceMonth == i) {
                        monthChoiceTimeBeen.setChoice(true);
                    }
                    monthChoiceTimeBeen.setSixLimit(false);
                }
            } else {
                // Without year editing, months after currentMonth are limited whatever the year,
                // and a preset choiceMonth past currentMonth stays marked chosen; the adapter
                // gives the chosen look priority.
                if (choiceMonth == i) {
                    monthChoiceTimeBeen.setChoice(true);

                }
                if (i > currentMonth) {
                    monthChoiceTimeBeen.setSixLimit(true);
                } else {
                    monthChoiceTimeBeen.setSixLimit(false);
                }
            }
            monthChoiceTimeBeens.add(monthChoiceTimeBeen);
        }
        if (monthTimeChoiceAdapter != null) {
            monthTimeChoiceAdapter.setNewData(monthChoiceTimeBeens);
        }
    }


    private void changeButton(int year) {
        // Returns early until initView has found the arrows, so a call before the dialog is
        // created does nothing.
        if (imgYearAdd == null || imgYearP == null) {
            return;
        }
        if (isEditYears) {
            // In edit mode the year is clamped between the floor in the code and currentYears, and
            // the clamped value is written back into choiceYears. The arrow that would pass a
            // bound is hidden. Example: at the floor, tapping imgYearP decrements choiceYears, and
            // this branch restores the floor and hides imgYearP.
            if (year <= 2017) {
                year = 2017;
                choiceYears = 2017;
                imgYearAdd.setVisibility(View.VISIBLE);
                imgYearP.setVisibility(View.GONE);
            } else {
                if (year >= currentYears) {
                    year = currentYears;
                    choiceYears = currentYears;
                    imgYearAdd.setVisibility(View.GONE);
                    imgYearP.setVisibility(View.VISIBLE);
                } else {
                    imgYearAdd.setVisibility(View.VISIBLE);
                    imgYearP.setVisibility(View.VISIBLE);
                }
            }
        }
        // Title and grid are refreshed on every year change because the month limits depend on
        // whether the year equals currentYears.
        tvTimeTitle.setText(year + "");
        initData();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvCancel) {
            dismiss();
        } else if (i == R.id.tvConfirm) {
            // The dialog is dismissed before the callback runs; cancel dismisses without reporting
            // anything.
            dismiss();
            if (timeChoiceCallBack != null) {
                timeChoiceCallBack.onTimeChoiceCallback(choiceYears,choiceMonth);
            }
        } else if (i == R.id.imgYearP) {
            // Arrow taps step the year by one and leave the bound checks to changeButton.
            choiceYears--;
            changeButton(choiceYears);
        } else if (i == R.id.imgYearAdd) {
            choiceYears++;
            changeButton(choiceYears);
        }
    }

    public void showYearEditButton() {
        isEditYears = true;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setCurrentYear(int years) {
        this.currentYears = years;
    }

    public void setChoiceMonth(int choiceMonth) {
        this.choiceMonth = choiceMonth;
    }

    public void setChoiceYear(int choiceYear) {
        this.choiceYears = choiceYear;
    }

    /**
     * 设置月份回调
     *
     * @param timeChoiceCallBack
     */
    public void setTimeChoiceCallBack(TimeChoiceCallBack timeChoiceCallBack) {
        this.timeChoiceCallBack = timeChoiceCallBack;
    }

    public interface TimeChoiceCallBack {
        void onTimeChoiceCallback(int year, int month);
    }

}
